/*
 * Feedback list reply; each entry has content and time text.
 */
package com.lanrorex.lvd.bean

data class FeedData(val feedbacks: List<Feedback> = listOf())

data class Feedback(val content: String = "", val time: String = "")
