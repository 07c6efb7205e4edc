package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.AsyncImage

/** An image loaded from [image] (an address or anything the image loader takes). */
@Composable
fun NetworkImage(modifier: Modifier = Modifier, image: Any?) = AsyncImage(modifier = modifier, model = image)
