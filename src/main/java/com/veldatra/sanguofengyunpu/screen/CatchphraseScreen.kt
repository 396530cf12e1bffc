/*
 * Shows a screen listing every person who has catchphrases, as name cards in a four-column grid. A
 * title row with a back arrow and a line of totals sit above the grid. Tapping a card stores that
 * Catchphrase in screen state, and a CatchphraseDialog is shown for it. Closing the dialog clears
 * that state again, so only one dialog can be open at a time.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.veldatra.sanguofengyunpu.personNameCheck
import com.veldatra.sanguofengyunpu.entity.Catchphrase
import com.veldatra.sanguofengyunpu.entity.catchphraseList
import com.veldatra.sanguofengyunpu.entity.testCatchphrase
import com.veldatra.sanguofengyunpu.screen.dialog.CatchphraseDialog
import com.veldatra.sanguofengyunpu.ui.theme.black700

@Composable
fun TaiCiScreen(onBack: () -> Unit = {}) {
    // The list is read once on first composition and kept across recompositions.
    val list = remember { catchphraseList }

    // Null means no dialog is open. A card click sets it, and the dialog's dismiss callback resets
    // it.
    var showDialogCatchphrase by remember { mutableStateOf<Catchphrase?>(null) }

    // The dialog exists only while the state is non-null. Setting it to null in the callback
    // removes the dialog on the next recomposition.
    showDialogCatchphrase?.let {
        CatchphraseDialog(it) {
            showDialogCatchphrase = null
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {

        // The Box overlays the title, centred across the full width, with the back icon at the
        // start edge, so the icon does not push the title off centre.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "经典台词",
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.headlineMedium,
            )
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.CenterStart)
                    .clickable {
                        onBack.invoke()
                    },
            )
        }

        // This adds up the lines of every person. For example, two persons with 3 and 5 lines give
        // sum 8, so the text reads "共2位人物，8句台词".
        val sum = list.sumOf {
            it.list.size
        }
        Text(text = "共${list.size}位人物，${sum}句台词", style = MaterialTheme.typography.bodyLarge)


        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each Catchphrase becomes one grid item, in list order.
            list.forEach {
                item {
                    CatchphraseNameCard(it) {
                        // Here it is the forEach element, because CatchphraseNameCard's onClick
                        // lambda takes no parameter.
                        showDialogCatchphrase = it
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun TaiCiScreenPreview() {
    // The preview uses the default no-op onBack, so the back arrow does nothing here.
    TaiCiScreen()
}

@Composable
fun CatchphraseNameCard(
    catchphrase: Catchphrase,
    onClick: () -> Unit = {},
) {
    // The whole card is the click target. It reports only the tap through onClick, so the caller
    // decides what the tap does.
    Card(
        modifier = Modifier.clickable {
            onClick.invoke()
        },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFFFE0B2),
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp,
        ),
        border = BorderStroke(1.dp, color = black700),
    ) {
        Box(modifier = Modifier.padding(8.dp)) {
            // The name is shown after passing through personNameCheck, not as raw
            // catchphrase.name.
            Text(
                text = personNameCheck(catchphrase.name),
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

@Preview
@Composable
fun CatchphraseNameCardPreview() {
    CatchphraseNameCard(testCatchphrase)
}
