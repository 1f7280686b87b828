/*
 * Shows a pill badge with the count of app messages and, when tapped, a dialog that pages through
 * those messages as cards. MessagesBadge collects the view model's state, asks it to refresh once,
 * and renders nothing while the list is empty. Tapping the badge calls open, and the dialog reads
 * the same list while the open flag is set. The acknowledge and dismiss actions go back to the
 * view model, which decides what happens next.
 */
package com.dorrevo.app.feature.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorrevo.app.ui.TmSubtle

/**
 * Shows one card per message in a horizontal pager. The acknowledge button hands the message id to
 * onAck, and dismissing the dialog calls onClose.
 */
@Composable
private fun MessageCardsDialog(messages: List<MessagesRepository.AppMessage>, onAck: (String) -> Unit, onClose: () -> Unit) {
    val handler = LocalUriHandler.current
    Dialog(onDismissRequest = onClose) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The page count is read from messages.size through the lambda, so the pager follows
            // the list when the list changes.
            val pagerState = rememberPagerState { messages.size }
            HorizontalPager(state = pagerState) { page ->
                val message = messages.getOrNull(page) ?: return@HorizontalPager
                Card(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                ) {
                    Column(modifier = Modifier.fillMaxWidth().heightIn(min = 180.dp).padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(message.title, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleLarge)
                        // A blank date or body is left out, so the card shows only the title.
                        if (message.date.isNotBlank()) TmSubtle(message.date)
                        if (message.body.isNotBlank()) Text(message.body, style = MaterialTheme.typography.bodyMedium)
                        // A null or blank url shows no link button. Otherwise the platform URI
                        // handler opens the url.
                        message.url?.takeIf(String::isNotBlank)?.let { url -> TextButton(onClick = { handler.openUri(url) }) { Text("打开链接") } }
                        Spacer(Modifier.height(4.dp))
                        // The button only reports the id. The dialog does not close itself.
                        Button(
                            onClick = { onAck(message.id) },
                            modifier = Modifier.fillMaxWidth().height(44.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                        ) { Text("查看并关闭") }
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
            // currentPage starts at zero, so the first of three pages reads "1 / 3". A single
            // message shows no counter.
            if (messages.size > 1) {
                Text("${pagerState.currentPage + 1} / ${messages.size} · 左右滑动查看", color = Color.Gray, fontSize = 12.sp)
            }
        }
    }
}

@Composable
fun MessagesBadge(vm: MessagesViewModel = hiltViewModel()) {
    val state by vm.state.collectAsState()
    // The Unit key runs refresh once when the badge enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.refresh() }
    // An empty list hides both the badge and the dialog.
    if (state.messages.isEmpty()) return
    val theme = MaterialTheme.colorScheme
    Box(Modifier.clip(CircleShape).background(theme.primary.copy(alpha = 0.12f)).clickable { vm.open() }.padding(horizontal = 10.dp, vertical = 5.dp)) {
        Text("🔔 ${state.messages.size} 条", color = theme.primary, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelLarge)
    }
    // The dialog appears only while state.open is true.
    if (state.open && state.messages.isNotEmpty()) MessageCardsDialog(messages = state.messages, onAck = vm::acknowledge, onClose = vm::close)
}
