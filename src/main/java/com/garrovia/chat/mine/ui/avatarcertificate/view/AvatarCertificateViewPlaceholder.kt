/*
 * Empty placeholder class in the avatar certificate view package.
 */
package com.garrovia.chat.mine.ui.avatarcertificate.view

class AvatarCertificateViewPlaceholder
