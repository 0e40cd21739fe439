/*
 * Shows a bottom-anchored dialog that lists writable storage locations with their free and total
 * space, filled once in initView from getStorageList. getStorageList adds the primary external
 * storage first if it passes its checks. It then runs the mount command and adds each further
 * writable mount point that passes the keyword filters and differs from the primary path.
 * getStorageSize reads each location's byte counts through StatFs, and the counts are stored both
 * raw and formatted in a StorageBean. Row clicks on R.id.item go to StoragePathClick with this
 * dialog, and the constructor's callback stays reachable as a public field.
 */
package com.lanrorex.lvd.ui.dialog

import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.Gravity
import android.view.ViewGroup
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.welvivio.core.base.LBaseDialogFragment
import com.welvivio.core.bean.StorageBean
import com.lanrorex.lvd.databinding.SelectPathDialogBinding
import com.rnvgnqca.chj.R
import util.FormatUtils as SizeFormatter
import itemlayout.StorageInterfaceLayout
import itemlayout.StorageItemLayout
import util.ClickUtils
import util.Logger
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

@Suppress("DEPRECATION")
class SelectPathDialog(val callback: (key: String, path: String) -> Unit = {_,_ ->}) : LBaseDialogFragment<SelectPathDialogBinding>(R.layout.select_path_dialog) {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerCard.linear().setup {
            // 接口类型与普通类型分别注册布局
            if (Modifier.isInterface(StorageBean::class.java.modifiers)) {
                interfacePool[typeOf<StorageBean>()] = StorageInterfaceLayout()
            } else {
                typePool[typeOf<StorageBean>()] = StorageItemLayout()
            }
            onClick(R.id.item, StoragePathClick(this@SelectPathDialog))
        }.models = getStorageList()

        // The close icon only dismisses the dialog, without calling callback.
        ClickUtils.setOnClick({ dismiss() }, mBinding.ivClose)
    }

    override fun initData() {

    }

    private fun getStorageList(): MutableList<StorageBean> {

        val list: MutableList<StorageBean> = ArrayList()
        // These are declared outside the try so the finally block can close the reader and destroy
        // the process even when exec or readLine throws.
        var mount: BufferedReader? = null
        var exec: Process? = null
        var mountPath: String
        //手机存储
        val phoneMountState = Environment.getExternalStorageState()

        //手机存储文件夹
        val phoneMountFile = Environment.getExternalStorageDirectory()

        // All four checks must pass, so an unmounted or read-only primary storage is left out, and
        // the list can then hold only extension storage or be empty.
        if (phoneMountState == Environment.MEDIA_MOUNTED
            && phoneMountFile.exists()
            && phoneMountFile.isDirectory
            && phoneMountFile.canWrite()
        ) {

            //手机存储路径
            val phoneMountPath = phoneMountFile.absolutePath
            val storagebean = StorageBean()
            val availableSize = getStorageSize(phoneMountPath, false)
            val totalSize = getStorageSize(phoneMountPath, true)
            storagebean.availableSize = availableSize
            storagebean.totalSize = totalSize
            storagebean.availableStr = SizeFormatter.formatSize(availableSize)
            storagebean.totalStr = SizeFormatter.formatSize(totalSize)
            storagebean.name = "手机存储"
            storagebean.path = phoneMountPath
            list.add(storagebean)
        }

        try {
            val runtime = Runtime.getRuntime()
            exec = runtime.exec("mount")
            mount = BufferedReader(InputStreamReader(exec.inputStream))

            while (true) {
                val line = mount.readLine() ?: break

                // A mount line is kept only if it names fat, fuse or storage and none of the
                // excluded words anywhere in the line, so a fuse line whose device, path or
                // options contain data is dropped.
                if ((line.contains("fat") || line.contains("fuse") || line.contains("storage"))
                    && !line.contains("secure")
                    && !line.contains("asec")
                    && !line.contains("firmware")
                    && !line.contains("shell")
                    && !line.contains("obb")
                    && !line.contains("legacy")
                    && !line.contains("data")
                ) {
                    // In a line such as dev /mnt/x vfat rw, split on single spaces, index 1 is the
                    // mount point /mnt/x; lines with fewer than two fields are skipped.
                    val parts = line.split(" ".toRegex()).toTypedArray()

                    if (parts.size > 1) {

                        mountPath = parts[1]

                        //包含/并且不包含 data和 Data才是外置存储
                        if ((mountPath.contains("/")
                                && !mountPath.contains("data")
                                && !mountPath.contains("Data"))
                        ) {

                            val file = File(mountPath)

                            if (file.exists()
                                && file.isDirectory
                                && file.canWrite()
                                && mountPath != phoneMountFile.absolutePath) {

                                val beans = StorageBean()
                                val available = getStorageSize(mountPath, false)
                                val total = getStorageSize(mountPath, true)
                                beans.availableSize = available
                                beans.totalSize = total
                                beans.availableStr = SizeFormatter.formatSize(available)
                                beans.totalStr = SizeFormatter.formatSize(total)
                                beans.name = "扩展存储"
                                beans.path = mountPath
                                list.add(beans)
                            }

                        }

                    }
                }
            }

        } catch (e: IOException) {
            // Only IOException is caught here, and the entries found before the failure are still
            // returned.
            Logger.log("获取存储失败：$e")
        } finally {
            mount?.close()
            exec?.destroy()
        }

        return list
    }

    // 获取存储空间大小
    private fun getStorageSize(phoneMountPath: String, isTotal: Boolean): Long {
        // Total bytes are block size times block count, and free bytes are available blocks times
        // block size, so 1000 available blocks of 4096 bytes give 4096000; any exception, such as
        // a bad path, yields 0.
        return try {
            val stat = StatFs(phoneMountPath)
            val bSize: Long = if (isTotal) {
                stat.blockSizeLong * stat.blockCountLong
            } else {
                stat.availableBlocksLong * stat.blockSizeLong
            }
            bSize
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            0
        }
    }

    // Runs after super.onStart so the dialog window exists, then makes it full width, content
    // height, pinned to the bottom with the bottom animation.
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.Dialog_Bottom_Anim)
        }
    }

    companion object {
        /**
         * This holds the simple name of the dialog, "SelectPathDialog".
         */
        val TAG = SelectPathDialog::class.simpleName
    }

}
