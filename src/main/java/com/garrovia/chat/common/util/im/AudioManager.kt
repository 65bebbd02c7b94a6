/* The voice player (AudioManager2) under the name the call managers stop it by. */
package com.garrovia.chat.common.util.im

typealias AudioManager = AudioManager2
