package stack

import com.lanrorex.lvd.bean.novel.FileTxtBean

/** The folders left for a sub-folder, the last one on top. */
class FileStack {
    var head: Node? = null

    class Node {
        var value: FileStackEntry? = null
        var next: Node? = null
    }

    class FileStackEntry {
        var list: List<FileTxtBean>? = null
        var rootName: String? = null
        var scrollOffset = 0
    }
}
