/*
 * Lets the user pick a store preset for a new card, with a horizontal row of category chips that
 * filters a three-column grid of store tiles. The chosen category is the only state the screen
 * keeps. The visible presets are recomputed from Stores.presets on every composition, and a tap on
 * a tile hands its preset to onStoreSelected.
 */
package cz.valnora.app

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The unchecked cast of the grid key provider to (Int) -> Any is what needs the warning
 * suppressed.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StorePickerScreen(
    onBack: () -> Unit,
    onOpenBackup: () -> Unit,
    onOpenSettings: () -> Unit,
    onStoreSelected: (StorePreset) -> Unit,
) {
    BackHandler(onBack = onBack)
    // "Vše" is the value that disables filtering. It is saveable, so the chosen chip survives
    // configuration changes.
    val selectedCategory = rememberSaveable { mutableStateOf("Vše") }
    // Built once. Categories appear in the order they first occur among the presets, after "Vše".
    val categories = remember { listOf("Vše") + Stores.presets.map { it.category }.distinct() }
    // Selecting "Vše" keeps every preset. Any other category keeps only the presets whose category
    // matches it exactly.
    val presets = Stores.presets.filter { selectedCategory.value == "Vše" || it.category == selectedCategory.value }
    Scaffold(
        topBar = { CenterAlignedTopAppBar(title = { Text(tr("Přidat kartu")) }) },
        bottomBar = { AppBottomBar(1, onBack, {}, onOpenBackup, onOpenSettings) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                categories.forEach { category ->
                    FilterChip(
                        selected = selectedCategory.value == category,
                        onClick = StorePickerCategoryClick(category, selectedCategory),
                        label = { StorePickerCategoryLabel(category)() },
                    )
                }
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                contentPadding = PaddingValues(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The span provider always returns one cell and the content-type provider always
                // returns null. Both are passed through together with the current presets.
                items(
                    count = presets.size,
                    key = StorePickerKeyAt(StorePickerDefaultKey, presets) as (Int) -> Any,
                    span = StorePickerSpanAt({ _, _ -> GridItemSpan(1) }, presets),
                    contentType = StorePickerContentTypeAt({ null }, presets),
                ) { index ->
                    val store = presets[index]
                    Card(onClick = StorePresetClick(onStoreSelected, store)) {
                        StoreBadge(store)
                        Text(
                            tr(store.name), Modifier.fillMaxWidth().padding(6.dp),
                            fontSize = 12.sp, textAlign = TextAlign.Center, maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}

/** The store's logo, or its badge when it has none, on the store's colour. */
@Composable
fun StoreBadge(store: StorePreset) {
    // parseColor throws IllegalArgumentException on a colour string it cannot parse, so every
    // preset's colorHex has to be valid.
    val color = Color(android.graphics.Color.parseColor(store.colorHex))
    // The height follows the width at a ratio of 1.586, so a tile 100 dp wide is about 63 dp tall.
    Box(Modifier.fillMaxWidth().aspectRatio(1.586f).background(color), contentAlignment = Alignment.Center) {
        // When a logo resource is present it is drawn fitted inside the tile with 10 dp padding,
        // and the text badge is not shown.
        if (store.logoRes != null) {
            Image(painterResource(store.logoRes), store.name, Modifier.fillMaxSize().padding(10.dp), contentScale = ContentScale.Fit)
        } else {
            Text(store.badge, color = contentColorOn(color), fontSize = 26.sp, fontWeight = FontWeight.Bold)
        }
    }
}
