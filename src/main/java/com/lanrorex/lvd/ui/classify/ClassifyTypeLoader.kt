/*
 * Fetches the filter options for the fragment's type_id and hands each list to the fragment to
 * build its type, area, language, year and rank choices. It then asks the fragment to load
 * content.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.net.Get
import com.lanrorex.lvd.bean.ClassifyType
import network.setupRequest
import kotlinx.coroutines.CoroutineScope

class ClassifyTypeLoader(private val fragment: ClassifyFragment) {
    suspend fun load(scope: CoroutineScope) {
        scope.Get<ClassifyType>("/api.php/v1.classify/types?type_id=${fragment.type.type_id}") {
            setupRequest(this)
        }.await().run {
            fragment.createType(type_list)
            fragment.createArea(area_list)
            fragment.createLang(lang_list)
            fragment.createYear(year_list)
            fragment.createRank(rank_list)
            // Content is requested only after all five option lists have been handed over.
            fragment.getContent()
        }
    }
}
