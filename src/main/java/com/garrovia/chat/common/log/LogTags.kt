/*
 * Shared tag constants for script and OSS log lines.
 */
package com.garrovia.chat.common.log

object LogTags {

    /**
     * Script 中的日志
     */
    const val SCRIPT_TAG = "Script"

    /**
     *阿里云日志
     */
    const val OSS_TAG = "OSS"

}
