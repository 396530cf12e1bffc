/*
 * Shows an image loaded asynchronously from a URL, cropped to fill the bounds the caller's
 * modifier sets.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.rememberAsyncImagePainter

@Composable
fun ImageFromUrl(
    url: String,
    modifier: Modifier = Modifier
) {
    // Coil's painter is remembered for this url, so recomposition does not restart the load.
    val painter = rememberAsyncImagePainter(model = url)
    Image(painter = painter, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
