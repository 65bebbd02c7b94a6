/*
 * Decides for a given trigger id whether it fires, with the rule left to implementers.
 */
package scroll

interface TriggerCondition {
    /**
     * 决定是否触发的方法
     */
    fun isTriggered(triggerId: Int): Boolean
}
