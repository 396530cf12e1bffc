package com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.component.三国志.Book
import com.veldatra.sanguofengyunpu.component.三国志.anthology
import com.veldatra.sanguofengyunpu.ui.theme.black500

@Composable
fun XianGuanZuoPing(
    index: Int,
    newViewModel: NewViewModel
) {
    // remember holds only the list reference. The index is applied on every recomposition, and an
    // index outside the list throws.
    val anthology = remember {
        anthology
    }[index]

    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(12.dp)
    ) {
        // Groups books by type. mutableMapOf keeps insertion order, so groups appear in the order
        // their type first occurs in bookList. The map is rebuilt whenever this list content runs.
        val conTem = mutableMapOf<String, MutableList<Book>>()
        anthology.bookList.forEach {
            // MutableList.add returns true, so the elvis branch runs only when the type has no
            // list yet and starts one for it.
            conTem[it.type]?.add(it) ?: kotlin.run {
                conTem[it.type] = mutableListOf(it)
            }
        }
        items(conTem.toList()) { (type, books) ->
            var typeColor: Color? = null
            var bookColor: Color? = null
            var color1: Color? = null
            // Unmatched person names, and 三国志 types other than 魏书, 蜀书 and 吴书, leave all three
            // colors null. The cards then fall back to their yellow defaults.
            when (anthology.personName) {
                "曹植" -> {
                    typeColor = Color(0XFF1E88E5)
                    bookColor = Color(0XFFBCDEFB)
                    color1 = Color(0XFFE3F2FD)
                }

                "三国演义" -> {
                    typeColor = Color(0XFFFB8C00)
                    bookColor = Color(0XFFFFE0B2)
                    color1 = Color(0XFFFFF3E0)
                }

                "三国志" -> {
                    when (type) {
                        "魏书" -> {
                            typeColor = Color(0XFF1E88E5)
                            bookColor = Color(0XFFBCDEFB)
                            color1 = Color(0XFFE3F2FD)
                        }

                        "蜀书" -> {
                            typeColor = Color(0XFFFB8C00)
                            bookColor = Color(0XFFFFE0B2)
                            color1 = Color(0XFFFFF3E0)
                        }

                        "吴书" -> {
                            typeColor = Color(0XFF43A047)
                            bookColor = Color(0XFFC8E6C9)
                            color1 = Color(0XFFE8F5E9)
                        }
                    }
                }

                "诸葛亮" -> {
                    typeColor = Color(0XFFFB8C00)
                    bookColor = Color(0XFFFFE0B2)
                    color1 = Color(0XFFFFF3E0)
                }
            }
            AnthologyTypeCard(
                type = type,
                typeColor = typeColor,
                color1 = color1,
            ) {
                // Only 三国演义 lists its books one per row. Every other anthology uses the grid.
                if (anthology.personName == "三国演义") {
                    // A vertically scrolling lazy list nested in LazyColumn needs a bounded
                    // height, or it fails on infinite constraints. heightIn(max = 256.dp) gives
                    // that bound and scrolls longer lists inside the card.
                    LazyColumn(
                        modifier = Modifier.heightIn(max = 256.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Items are addressed by position and carry no keys.
                        this.items(books.size) {
                            BookNameCard(
                                book = books[it],
                                color = bookColor,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                // The route has no argument, so the chosen book reaches the next
                                // screen only through lookBook, which is set before navigating.
                                newViewModel.run {
                                    lookBook = it
                                    navController.navigate("三国志书")
                                }
                            }
                        }
                    }

                } else {
                    // Same height bound as the list above. Here books flow into three fixed
                    // columns instead of one full-width row each.
                    LazyVerticalStaggeredGrid(
                        columns = StaggeredGridCells.Fixed(3),
                        modifier = Modifier.heightIn(max = 256.dp),
                        verticalItemSpacing = 12.dp,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        this.items(books.size) {
                            BookNameCard(
                                book = books[it],
                                color = bookColor,
                            ) {
                                newViewModel.run {
                                    lookBook = it
                                    navController.navigate("三国志书")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun BookNameCard(
    book: Book,
    color: Color?,
    modifier: Modifier = Modifier,
    onClick: (Book) -> Unit,
) {
    Card(
        modifier = modifier.clickable {
            onClick(book)
        },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = color ?: Color(0XFFFFF9C4),
        ),
        border = BorderStroke(1.dp, black500)
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = book.name,
                modifier = Modifier.padding(6.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun AnthologyTypeCard(
    type: String,
    typeColor: Color?,
    color1: Color?,
    content: @Composable () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = (color1 ?: Color(0XFFF9FBE7))
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = type,
                color = typeColor ?: Color(0XFFFDD835),
                fontSize = 18.sp,
            )
            content()
        }
    }
}
