/* Stand-in for Zego Express's CDN config. */
package im.zego.zegoexpress.entity;

public class ZegoCDNConfig {
    public String url;
}
