/* Stand-in for SVGAPlayer's SVGAVideoEntity (plain stand-in: SVGA is a renderer): an animation with no frames. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
