package com.didi.beatles.im.access.style.customRes

/**
 * Marks a set of resources a business supplies to restyle the chat pages.
 */
interface IIMSkin
