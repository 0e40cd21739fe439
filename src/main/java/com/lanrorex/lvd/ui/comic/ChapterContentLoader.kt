package com.lanrorex.lvd.ui.comic

import com.jni.crypt.project.CryptDesManager
import com.lanrorex.lvd.bean.ComicChapter
import com.lanrorex.lvd.bean.RuleData
import com.lanrorex.lvd.bean.SearchRuleChapterData

import ig.a1_2
import ig.a2_2
import ig.b1_2
import ig.c1_2
import ig.c2_2
import ig.e0_2
import ig.e1_2
import ig.e3_2
import ig.f1_2
import ig.g3
import ig.h1_2
import ig.h3_2
import ig.i1_2
import ig.j0_2
import ig.j1_2
import ig.k0_2
import ig.k1_2
import ig.n2_2
import ig.p2_2
import ig.r2_2
import ig.s2_2
import ig.t0_2
import ig.t2_2
import ig.u1_2
import ig.v0_2
import ig.v1_2
import ig.v_2
import ig.x1_2
import ig.y0_2
import ig.y1_2
import ig.z0_2
import ig.z1_2

import java.io.File
import java.nio.charset.Charset
import java.util.EnumMap
import java.util.regex.Pattern

import wd.s_2

import yd.n0_2
import yd.z_2

import org.json.JSONObject

class ChapterContentLoader(
    private val rule: RuleData.Rule,
    private val chapterData: SearchRuleChapterData,
    private val viewModel: SearchRuleViewModel
) {
    suspend fun load(scope: z_2) {
        var pageData = ""
        val contentRule = rule.content_rule
        if (s_2.r(rule.title, "麻花")) {
            val chapterUrl = contentRule.let { chapterData.chapterUrl }

            val requestContent = ContentRequest(chapterUrl, null, ResponseHandler)
            val response = x3.a_2(
                com.bumptech.glide.manager.g.b(
                    scope,
                    n0_2.c.plus(i7.g.a()),
                    requestContent
                )
            )

            val content = response.o()

            val jsonObject = JSONObject(content)

            pageData = jsonObject.getJSONObject(contentRule.pageAllRule).getString("content")

            pageData = CryptDesManager.decodeContent(pageData)
        } else {
            val pageLoader = ChapterPageLoader(chapterData, rule)
            val result = c4.h_2.b(pageLoader)
            val pageMatcher =
                Pattern.compile(contentRule.pageAllRule).matcher(result as CharSequence)
            while (pageMatcher.find()) {
                val chapterPage: String
                if (contentRule.decode == "js") {
                    chapterPage = pageMatcher.group()
                } else {
                    val tempValue = pageMatcher.group(1)
                    chapterPage = tempValue?.let { s_2.N(it).toString() } ?: ""
                }
                z4.c_2.b("page:$chapterPage")
                pageData = chapterPage
            }

            when (contentRule.decode) {
                "base64" -> {
                    pageData =
                        String(decodeBase64(pageData)!!, Charset.forName("UTF-8"))
                }

                "js" -> {
                    val script = "var chapter=$pageData"
                    val context = zb.a_2.getContext()
                    val cacheDir = File(context.cacheDir, "classes")
                    if (t2_2.a == null) {
                        val securityController = m5.e_2()
                        if (t2_2.a != null) {
                            throw SecurityException("Cannot overwrite already installed global SecurityController")
                        }
                        t2_2.a = securityController
                    }
                    val contextFactory: m5.a_2
                    if (!ig.o_2.b) {
                        contextFactory = m5.a_2(cacheDir)
                        synchronized(ig.o_2::class.java) {
                            if (ig.o_2.b) {
                                throw IllegalStateException()
                            }
                            ig.o_2.b = true
                        }
                        ig.o_2.c = contextFactory
                    } else {
                        val globalFactory = ig.o_2.c
                        if (globalFactory !is m5.a_2) {
                            throw IllegalStateException("Cannot initialize factory for Android Rhino: There is already another factory")
                        }
                        contextFactory = globalFactory
                    }
                    val jsContext = ig.m_2.d(contextFactory)

                    // standard objects of the script scope
                    val topScope = x1_2()
                    topScope.C(p2_2.s, topScope)
                    val classCache = ig.g()
                    if (topScope.b != null) {
                        throw IllegalArgumentException()
                    }
                    if (classCache === topScope.C("ClassCache", classCache)) {
                        classCache.d = topScope
                    }
                    val functionObject = ig.c_2()
                    functionObject.l = 7
                    functionObject.E0(6, topScope, false)
                    x1_2().E0(12, topScope, false)
                    val objectPrototype: r2_2 = s2_2.e0(topScope)
                    s2_2.a0("Function", topScope).k(objectPrototype)
                    if (topScope.a == null) {
                        topScope.k(objectPrototype)
                    }
                    val errorObject: k0_2 = f1_2()
                    s2_2.u0("name", errorObject, "Error")
                    s2_2.u0("message", errorObject, "")
                    s2_2.u0("fileName", errorObject, "")
                    s2_2.u0("lineNumber", errorObject, 0)
                    errorObject.x0(2, "name")
                    errorObject.x0(2, "message")
                    errorObject.E0(3, topScope, false)
                    c1_2().E0(15, errorObject, false)
                    val globalFunctions = i1_2()
                    for (id in 1..13) {
                        val (functionName, arity) = when (id) {
                            1 -> "decodeURI" to 1
                            2 -> "decodeURIComponent" to 1
                            3 -> "encodeURI" to 1
                            4 -> "encodeURIComponent" to 1
                            5 -> "escape" to 1
                            6 -> "eval" to 1
                            7 -> "isFinite" to 1
                            8 -> "isNaN" to 1
                            9 -> "isXMLName" to 1
                            10 -> "parseFloat" to 1
                            11 -> "parseInt" to 2
                            12 -> "unescape" to 1
                            13 -> "uneval" to 1
                            else -> {
                                t0_2.b()
                                throw NullPointerException()
                            }
                        }
                        val globalFunction = j0_2(globalFunctions, "Global", id, functionName, arity, topScope)
                        s2_2.O(globalFunction.b, globalFunction.t, globalFunction, 2)
                    }
                    s2_2.O(topScope, "NaN", p2_2.t, 7)
                    s2_2.O(topScope, "Infinity", p2_2.j1(Double.POSITIVE_INFINITY), 7)
                    s2_2.O(topScope, "undefined", g3.a, 7)
                    for (errorType in e3_2.b_2.values()) {
                        if (errorType != e3_2.b_2.Error) {
                            val errorName = errorType.name
                            val errorBuiltin = e3_2.a_2.Error
                            val emptyArgs = p2_2.y
                            val topLevel: r2_2 = s2_2.k0(topScope)
                            val errorConstructor: e0_2 = if (topLevel is e3_2) {
                                topLevel.i?.get(errorBuiltin) ?: p2_2.F("Error", topLevel)
                            } else {
                                p2_2.F("Error", topLevel)
                            }
                            val prototype = errorConstructor.u(jsContext, topLevel, emptyArgs) as s2_2
                            prototype.q("name", prototype, errorName)
                            prototype.q("message", prototype, "")
                            val constructorFunction = j0_2(globalFunctions, "Global", 14, errorName, 1, topScope)
                            constructorFunction.s = true
                            if ((1 and constructorFunction.l) != 0) {
                                throw IllegalStateException()
                            }
                            constructorFunction.i = prototype
                            constructorFunction.l = 7
                            prototype.q("constructor", prototype, constructorFunction)
                            prototype.x0(2, "constructor")
                            s2_2.O(constructorFunction.b, constructorFunction.t, constructorFunction, 2)
                        }
                    }
                    y0_2(0L).E0(32, topScope, false)
                    if (jsContext.k > 0) {
                        y0_2.p = 200000
                    }
                    z1_2("").E0(50, topScope, false)
                    a1_2(false).E0(4, topScope, false)
                    v1_2(0.0).E0(8, topScope, false)
                    val dateObject = e1_2()
                    dateObject.i = Double.NaN
                    dateObject.E0(47, topScope, false)
                    val mathObject = u1_2()
                    mathObject.z0(44)
                    mathObject.k(s2_2.e0(topScope))
                    mathObject.b = topScope
                    s2_2.O(topScope, "Math", mathObject, 2)
                    val jsonNamespace = k1_2()
                    jsonNamespace.z0(3)
                    jsonNamespace.k(s2_2.e0(topScope))
                    jsonNamespace.b = topScope
                    s2_2.O(topScope, "JSON", jsonNamespace, 2)
                    val withCall = c2_2()
                    withCall.b = topScope
                    withCall.a = s2_2.e0(topScope)
                    val withFunction = j0_2(withCall, "With", 1, "With", 0, topScope)
                    withFunction.s = true
                    if ((1 and withFunction.l) != 0) {
                        throw IllegalStateException()
                    }
                    withFunction.i = withCall
                    withFunction.l = 7
                    s2_2.O(withFunction.b, withFunction.t, withFunction, 2)
                    b1_2().E0(1, topScope, false)
                    y1_2(null).E0(4, topScope, false)
                    j1_2().E0(3, topScope, false)
                    val generator = h1_2()
                    generator.b = topScope
                    generator.k(s2_2.e0(topScope))
                    generator.z0(5)
                    topScope.C("Generator", generator)
                    val stopIteration: s2_2 = j1_2.a_2()
                    stopIteration.k(s2_2.e0(topScope))
                    stopIteration.b = topScope
                    s2_2.O(topScope, "StopIteration", stopIteration, 2)
                    topScope.C("Iterator", stopIteration)
                    v_2.W0(topScope, z0_2(), "ArrayIterator")
                    v_2.W0(topScope, a2_2(), "StringIterator")
                    val hasXml = jsContext.m(6) && jsContext.h() != null
                    v0_2(topScope, "RegExp", "org.mozilla.javascript.regexp.NativeRegExp")
                    v0_2(topScope, "Continuation", "org.mozilla.javascript.NativeContinuation")
                    if (hasXml) {
                        val xmlImplementation = jsContext.h().a
                        v0_2(topScope, "XML", xmlImplementation)
                        v0_2(topScope, "XMLList", xmlImplementation)
                        v0_2(topScope, "Namespace", xmlImplementation)
                        v0_2(topScope, "QName", xmlImplementation)
                    }
                    val topObject: Any = topScope
                    if (topObject is e3_2) {
                        topObject.i = EnumMap(e3_2.a_2::class.java)
                        for (builtin in e3_2.a_2.values()) {
                            val value = s2_2.i0(builtin.name, topObject)
                            if (value is ig.c_2) {
                                topObject.i.put(builtin, value)
                            } else if (builtin == e3_2.a_2.GeneratorFunction) {
                                val constructors = topObject.i
                                val generatorFunction = ig.c_2(0)
                                generatorFunction.l = 5
                                generatorFunction.E0(6, topScope, false)
                                constructors.put(builtin, s2_2.i0("__GeneratorFunction", topScope) as ig.c_2?)
                            }
                        }
                        topObject.j = EnumMap(e3_2.b_2::class.java)
                        for (errorType in e3_2.b_2.values()) {
                            val value = s2_2.i0(errorType.name, topObject)
                            if (value is ig.c_2) {
                                topObject.j.put(errorType, value)
                            }
                        }
                    }
                    try {
                        val compiledScript: n2_2? = jsContext.b(script, null, null, "", 1)
                        compiledScript?.v(jsContext, topScope)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val chapterValue = topScope.l("chapter", topScope)
                    pageData = if (chapterValue !== h3_2.b) {
                        chapterValue as String
                    } else {
                        ""
                    }
                }
            }
        }
        z4.c_2.b("data:$pageData")

        val chapterPageMatcher =
            Pattern.compile(contentRule.contentPattern).matcher(pageData as CharSequence)
        var size = 0
        val chapterList = mutableListOf<ComicChapter>()
        while (chapterPageMatcher.find()) {
            val chapterPage =
                s_2.N(chapterPageMatcher.group()).toString().replace("\\", "")
            val url = when {
                contentRule.chapterHostPrefix.isNotEmpty() -> fc.e_2.a(
                    chapterPage,
                    contentRule.chapterHostPrefix
                )

                else -> fc.e_2.a(chapterPage, rule.linkPrefix)
            }
            val chapterItem = ComicChapter(
                chapterData.chapterTitle, chapterData.pos,
                ++size, 0, url
            )
            chapterList.add(chapterItem)
        }
        chapterList.forEach {
            it.size = size
        }
        if (chapterList.isNotEmpty()) {
            chapterData.picList.addAll(chapterList)
            viewModel.contentComicData.postValue(chapterData)
        } else {
            // 章节检索为空时，使用null传递 这里使用表示
            viewModel.contentComicData.postValue(null)
        }
    }

    // Base64 decoding with the ya.l_2 lookup table; whitespace is skipped, malformed input gives null
    private fun decodeBase64(page: String): ByteArray? {
        val table = ya.l_2.a
        val chars = page.toCharArray()
        var length = 0
        for (c in chars) {
            if (!(c == ' ' || c == '\r' || c == '\n' || c == '\t')) {
                chars[length] = c
                length++
            }
        }
        if (length % 4 != 0) {
            return null
        }
        val quadCount = length / 4
        if (quadCount == 0) {
            return ByteArray(0)
        }
        val decoded = ByteArray(quadCount * 3)
        var quadIndex = 0
        var charIndex = 0
        var outIndex = 0
        while (quadIndex < quadCount - 1) {
            val c1 = chars[charIndex++]
            if (!ya.l_2.a(c1)) {
                return null
            }
            val c2 = chars[charIndex++]
            if (!ya.l_2.a(c2)) {
                return null
            }
            val c3 = chars[charIndex++]
            if (!ya.l_2.a(c3)) {
                return null
            }
            val c4 = chars[charIndex++]
            if (!ya.l_2.a(c4)) {
                return null
            }
            val b1 = table[c1.code].toInt()
            val b2 = table[c2.code].toInt()
            val b3 = table[c3.code].toInt()
            val b4 = table[c4.code].toInt()
            decoded[outIndex++] = ((b1 shl 2) or (b2 shr 4)).toByte()
            decoded[outIndex++] = (((b2 and 0xf) shl 4) or ((b3 shr 2) and 0xf)).toByte()
            decoded[outIndex++] = ((b3 shl 6) or b4).toByte()
            quadIndex++
        }
        // the last quad may carry '=' padding
        val c1 = chars[charIndex]
        if (!ya.l_2.a(c1)) {
            return null
        }
        val c2 = chars[charIndex + 1]
        if (!ya.l_2.a(c2)) {
            return null
        }
        val b1 = table[c1.code].toInt()
        val b2 = table[c2.code].toInt()
        val c3 = chars[charIndex + 2]
        val c4 = chars[charIndex + 3]
        if (ya.l_2.a(c3) && ya.l_2.a(c4)) {
            val b3 = table[c3.code].toInt()
            val b4 = table[c4.code].toInt()
            decoded[outIndex] = ((b1 shl 2) or (b2 shr 4)).toByte()
            decoded[outIndex + 1] = (((b2 and 0xf) shl 4) or ((b3 shr 2) and 0xf)).toByte()
            decoded[outIndex + 2] = (b4 or (b3 shl 6)).toByte()
            return decoded
        }
        if (c3 == '=' && c4 == '=') {
            if ((b2 and 0xf) != 0) {
                return null
            }
            val result = ByteArray(quadIndex * 3 + 1)
            System.arraycopy(decoded, 0, result, 0, quadIndex * 3)
            result[outIndex] = ((b2 shr 4) or (b1 shl 2)).toByte()
            return result
        }
        if (c3 != '=' && c4 == '=') {
            val b3 = table[c3.code].toInt()
            if ((b3 and 3) != 0) {
                return null
            }
            val result = ByteArray(quadIndex * 3 + 2)
            System.arraycopy(decoded, 0, result, 0, quadIndex * 3)
            result[outIndex] = ((b1 shl 2) or (b2 shr 4)).toByte()
            result[outIndex + 1] = (((b3 shr 2) and 0xf) or ((b2 and 0xf) shl 4)).toByte()
            return result
        }
        return null
    }
}
