/*
 * Renders two QR-code pages, one for the WeChat service contact and one for the official account,
 * through the shared QrPage layout. QrPage shows the QR drawable on a white card, then the
 * caller's slot content, a save button, an open-WeChat button only when the package probe
 * succeeds, and a hint. Saving goes through saveQrToGallery, which decodes the drawable, writes it
 * as a PNG through MediaStore and reports the outcome in a toast. Opening uses the package
 * manager's launch intent for the same package name that the probe checks, so both depend on
 * WECHAT_PACKAGE.
 */
package com.dorrevo.app.feature.profile

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.R
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmSubPageHeader

/** One value serves the label, the clipboard text and the confirmation toast. */
private const val WECHAT_ID = "demo_support_01"

/**
 * Both the install probe in QrPage and the launch in openWechat use this one package name.
 */
private const val WECHAT_PACKAGE = "com.tencent.mm"

/**
 * A fixed dark colour, not a theme colour, because the QR card's background is a fixed white and
 * must stay readable in either theme.
 */
private val CardText = Color(0xFF262321)

/** 客服微信：二维码、复制微信号、保存二维码到相册、打开微信。 */
@Composable
fun WechatServiceScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // fileName becomes the saved image's display name, so each page writes a differently named
    // file.
    QrPage(
        title = "客服微信",
        onBack = onBack,
        qrRes = R.drawable.tm_wechat_service_qr,
        qrDescription = "客服微信二维码",
        fileName = "dorrevo-service-wechat.png",
        hint = "保存后到微信「扫一扫 → 相册」选中即可添加\n或复制微信号，在微信搜索添加",
    ) {
        // The ID label and the chip next to it share the one copy action.
        Row(
            modifier = Modifier.clickable {
                clipboard.setText(AnnotatedString(WECHAT_ID))
                Toast.makeText(context, "已复制微信号 $WECHAT_ID", Toast.LENGTH_SHORT).show()
            },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("微信号 $WECHAT_ID", color = CardText, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            // The chip is a plain Text with no click handler of its own; taps on it reach the
            // enclosing Row's clickable.
            Text(
                "复制",
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color(0xFFE4EFE7))
                    .padding(horizontal = 7.dp, vertical = 2.dp),
                color = Color(0xFF1FA463),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text("工作日 9:00—18:00 回复", color = Color(0xFF6E675E), fontSize = 10.sp)
    }
}

/** 公众号：二维码、保存二维码到相册、打开微信。 */
@Composable
fun OfficialAccountScreen(onBack: () -> Unit) {
    // This page has no copy action; its slot is only a caption under the QR code.
    QrPage(
        title = "公众号",
        onBack = onBack,
        qrRes = R.drawable.tm_official_account_qr,
        qrDescription = "DorreVo 公众号二维码",
        fileName = "dorrevo-official-account.png",
        hint = "保存后到微信「扫一扫 → 相册」选中即可关注",
    ) {
        Text("DorreVo 被动精听英语", color = CardText, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * The below slot runs in the ColumnScope of the white card, so its content is centred under the QR
 * image, and the caller decides what appears there.
 */
@Composable
private fun QrPage(
    title: String,
    onBack: () -> Unit,
    qrRes: Int,
    qrDescription: String,
    fileName: String,
    hint: String,
    below: @Composable ColumnScope.() -> Unit,
) {
    TmPredictiveBack(onBack = onBack)
    val context = LocalContext.current
    // WeChat counts as installed when its package info can be read; probed once per context.
    val hasWechat = remember(context) {
        // getPackageInfo throws NameNotFoundException for a package it cannot see, and runCatching
        // turns that into false. From API 30 on, visibility also depends on the app's
        // package-visibility declarations.
        runCatching { context.packageManager.getPackageInfo(WECHAT_PACKAGE, 0) }.isSuccess
    }
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TmSubPageHeader(title = title, onBack = onBack)
        Spacer(modifier = Modifier.height(10.dp))
        // Modifier order matters: the outer 28dp inset comes first, then the rounded clip and
        // white fill, and the 18dp padding goes inside the card.
        Column(
            modifier = Modifier
                .padding(horizontal = 28.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(qrRes), contentDescription = qrDescription, modifier = Modifier.size(210.dp))
            Spacer(modifier = Modifier.height(12.dp))
            below()
        }
        Spacer(modifier = Modifier.height(18.dp))
        // Save is always shown; without WeChat it takes the whole row.
        Row(
            modifier = Modifier.padding(horizontal = 28.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // With weight 1f the save button fills the row when it is alone; when the WeChat
            // button is present, each takes half of the width left after the 12dp gap.
            OutlinedButton(
                onClick = { saveQrToGallery(context, qrRes, fileName) },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(24.dp),
            ) {
                Text("保存到相册", fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
            // hasWechat is computed once per context, so installing WeChat while the page is open
            // does not show the button until the context changes.
            if (hasWechat) {
                Button(
                    onClick = { openWechat(context) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF21C05A)),
                ) {
                    Text("打开微信", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                }
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        Text(
            hint,
            modifier = Modifier.padding(horizontal = 28.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/** The install check does not guarantee a launch intent; a null intent or a failed start shows the toast. */
private fun openWechat(context: Context) {
    runCatching { context.startActivity(context.packageManager.getLaunchIntentForPackage(WECHAT_PACKAGE)) }
        .onFailure { Toast.makeText(context, "打不开微信", Toast.LENGTH_SHORT).show() }
}

/**
 * Saves a drawable as a PNG in the shared image collection and reports the outcome in a toast.
 * Never throws to the caller; a row whose write did not succeed is deleted again.
 */
private fun saveQrToGallery(context: Context, resId: Int, fileName: String) {
    // The outer runCatching with getOrDefault(false) turns any exception in the steps below, such
    // as a failed decode or insert, into a failure toast instead of a crash.
    val saved = runCatching {
        // decodeResource returns null when the drawable cannot be decoded as a bitmap; the !!
        // turns that into an exception, which the outer runCatching maps to false.
        val bitmap = BitmapFactory.decodeResource(context.resources, resId)!!
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // relative_path exists only from API 29.
            if (Build.VERSION.SDK_INT >= 29) {
                // Below API 29 no folder is requested and the insert uses only the name and MIME
                // type.
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/DorreVo")
            }
        }
        // insert returns null when the row cannot be created; the labelled return leaves the outer
        // runCatching with false, and no row is left to clean up.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return@runCatching false
        // A null output stream counts as not written. use closes the stream even if compress
        // throws, and the inner runCatching keeps that exception from skipping the cleanup below.
        val written = runCatching { context.contentResolver.openOutputStream(uri)
            ?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false }.getOrDefault(false)
        // An inserted row whose PNG was not written is deleted so it does not remain as an empty
        // entry; a failing delete is ignored and the result stays false.
        if (!written) {
            runCatching { context.contentResolver.delete(uri, null, null) }
        }
        written
    }.getOrDefault(false)
    // The long duration gives room for the failure text, which suggests a screenshot as a
    // fallback.
    Toast.makeText(
        context,
        if (saved) "已保存到相册" else "保存失败，可截图后到微信「扫一扫 → 相册」",
        Toast.LENGTH_LONG,
    ).show()
}
