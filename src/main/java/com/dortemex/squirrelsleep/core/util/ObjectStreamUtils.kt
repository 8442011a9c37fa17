/*
 * Saves a list to a file with Java serialization and reads it back. Failures are logged rather
 * than thrown.
 */
package com.dortemex.squirrelsleep.core.util

import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object ObjectStreamUtils {

    /**
     * The cast is not checked per element, so a wrong element type only fails later, where an
     * element is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E> readList(path: String): List<E> {
        val list = mutableListOf<E>()
        val file = File(path)

        // If the file is missing or reading fails, an empty list is returned.
        if (file.exists()) {
            try {
                ObjectInputStream(FileInputStream(file)).use { ois ->
                    val obj = ois.readObject() as List<E>
                    list.addAll(obj)
                }
            } catch (e: IOException) {
                LogUtils.e(e.stackTraceToString())
            } catch (e: ClassNotFoundException) {
                LogUtils.e(e.stackTraceToString())
            }
        }
        return list;
    }

    fun <T> writeList(list: List<T>, path: String): Boolean {
        val file = File(path)
        return try {
            // FileOutputStream overwrites any existing file. The list and its elements must be
            // Serializable, or writeObject throws an IOException and the method returns false.
            ObjectOutputStream(FileOutputStream(file)).use {
                it.writeObject(list)
                it.flush()
            }
            true
        } catch (e: IOException) {
            LogUtils.e(e.stackTraceToString())
            false
        }
    }
}
