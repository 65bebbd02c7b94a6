/*
 * The trigger type that ControlContract extends; the panel members are ControlContract's own.
 */
package scroll

interface ScrollTrigger
