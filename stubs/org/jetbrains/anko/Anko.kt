// Working replacement for the parts of Anko (org.jetbrains.anko, not served here) that the app calls:
// alert dialogs, sharing text and starting activities.
package org.jetbrains.anko

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

class AlertBuilder(context: Context, message: CharSequence) {
    private val builder = AlertDialog.Builder(context).setMessage(message)

    fun positiveButton(textId: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(textId) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(textId: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(textId) { dialog, _ -> onClicked(dialog) }
    }

    fun show(): DialogInterface = builder.show()
}

fun Context.alert(message: CharSequence, init: AlertBuilder.() -> Unit): AlertBuilder =
        AlertBuilder(this, message).apply(init)

/**
 * Unlike Anko's share, which catches ActivityNotFoundException and returns false, this stub lets
 * that exception through and returns nothing.
 */
fun Context.share(text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
}

inline fun <reified T : Any> Context.intentFor(): Intent = Intent(this, T::class.java)

inline fun <reified T : Activity> Context.startActivity() = startActivity(intentFor<T>())
