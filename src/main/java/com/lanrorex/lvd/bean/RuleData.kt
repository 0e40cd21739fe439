/*
 * Rule tree read from the config's rulecontent. Each Rule nests search, list and content rules.
 */
package com.lanrorex.lvd.bean

import java.io.Serializable

/** The source rules (games, comic and novel sites) that the config's rulecontent carries. */
data class RuleData(var rules: List<Rule> = listOf()) {

    /**
     * Rule and every nested class are Serializable, because Java serialization of a Rule throws
     * NotSerializableException if any nested value is not.
     */
    data class Rule(
        var type: Int = 0,
        var title: String = "",
        var linkPrefix: String = "",
        var page_rule: String = "",
        var name_rule: String = "",
        var pic_rule: String = "",
        var description_rule: String = "",
        var search_rule: SearchRule = SearchRule(),
        var list_rule: ListRule = ListRule(),
        var content_rule: ContentRule = ContentRule()
    ) : Serializable

    /**
     * headers holds key and value pairs as Header entries. The other fields are strings kept as
     * given.
     */
    data class SearchRule(
        var url: String = "",
        var headers: List<Header> = listOf(),
        var ruleLinkList: String = "",
        var page: String = ""
    ) : Serializable

    data class Header(var headKey: String = "", var headValue: String = "") : Serializable

    data class ListRule(var ruleLabel: String = "", var ruleHref: String = "", var ruleTitle: String = "") : Serializable

    /**
     * Every field is a string that defaults to empty.
     */
    data class ContentRule(
        var pageAllRule: String = "",
        var decode: String = "",
        var contentPattern: String = "",
        var chapterHostPrefix: String = ""
    ) : Serializable
}
