/*
 * The offline-push extension of a message: the payload nested under entity.
 */
package com.garrovia.chat.common.net.entity

class OfflineMessageContainerBeanJava {
    var entity: OfflineMessageBean? = null
}
