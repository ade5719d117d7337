/*
 * Wraps the feedback content in a collapsible settings entry whose open flag is a MutableState
 * owned by the caller. Toggling flips that flag and the accordion reads it back as its expanded
 * value.
 */
package cz.valnora.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class FeedbackAccordionItem(
    private val feedbackOpen: MutableState<Boolean>,
    private val context: android.content.Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
            SettingsAccordion(
                title = tr("Zpětná vazba"),
                icon = Icons.Default.Email,
                expanded = feedbackOpen.value,
                onToggle = remember(feedbackOpen) { fun() {
                    feedbackOpen.value = !feedbackOpen.value
                } },
                content = { remember(context) { FeedbackAccordionContent(context) }(this) }
            )
    }
}
