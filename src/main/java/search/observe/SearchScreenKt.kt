/*
 * Renders a product search screen. SearchScreen takes a Hilt-provided SearchViewModel, collects
 * its uiState, and hands that state plus an event callback to SearchContent. SearchContent places
 * a search field on top and, below it, exactly one of a loading view, an error with retry, a
 * no-results card or the result list, chosen by the first state check that matches. Typed text
 * flows back as SearchTermEvent. Tapping a result hides the keyboard and passes the product id to
 * openAssetDetails.
 */
package search.observe

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.presentation.features.search.SearchViewModel
import app.ui.components.listPositionShape
import app.ui.components.ErrorWithRetry
import app.ui.components.ListItemPosition
import app.ui.components.LoadingContent
import app.ui.components.TickerWithExchange
import app.ui.components.cardCornerRadius as cornerRadius
import app.companylogo.BrandLogo
import modifiers.screenInsetsPadding as insetsPadding
import invest.product.Product
import presentation.util.updateIf
import product.isTickerHidden
import product.tickerSymbol
import theme.iconTint

/**
 * Fills the remaining space with a surface card rounded only at its top corners. Padding comes
 * before clip and background, so the 16 dp gap sits outside the card, and the card has no bottom
 * gap.
 */
@Composable
fun NoResultsMessage(title: String, subtitle: String) {
    Box(
        Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(MaterialTheme.colors.surface)
    ) {
        Column(
            Modifier.padding(top = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is decorative, since the title text carries the message.
            Icon(Icons.Filled.Error, contentDescription = null, tint = MaterialTheme.colors.iconTint)
            Text(
                title,
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            Text(subtitle, style = MaterialTheme.typography.caption)
        }
    }
}

/**
 * The text field keeps its own TextFieldValue, built from text only on first composition because
 * remember has no key. Later changes to text from the caller do not rewrite what the field shows,
 * and only the clear button resets it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    text: String,
    isFocused: Boolean,
    onFocusChange: () -> Unit,
    onValueChange: (String) -> Unit,
) {
    val keyboard = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Cursor starts at the end of the initial text
    val textFieldValueState = remember {
        // For initial text "abc", TextRange(3) puts the caret after the c.
        mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    }
    // The back-button lambda reads this wrapper, so it always calls the latest onFocusChange even
    // if a new lambda is passed on recomposition.
    val currentOnFocusChange by rememberUpdatedState(onFocusChange)
    // The callback requests focus through focusRequester, which is attached to the TextField
    // below.
    LocalLifecycleObserver(onResume = { focusRequester.requestFocus() })
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The back arrow appears only while focused. It hides the keyboard first and then calls
        // onFocusChange, which SearchContent wires to navigateUp.
        if (isFocused) {
            IconButton(onClick = {
                keyboard?.hide()
                currentOnFocusChange()
            }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
        // When focused, all corners are rounded by cornerRadius(). Otherwise the field uses
        // Material's default text-field shape.
        val shape = if (isFocused) {
            RoundedCornerShape(cornerRadius())
        } else {
            TextFieldDefaults.TextFieldShape
        }
        // Every edit is stored locally so that caret and selection moves are kept. The callback
        // fires only when the new text differs from the text parameter, so moving the caret within
        // "abc" sends nothing. The IME Done action only hides the keyboard and sends no event.
        TextField(
            value = textFieldValueState.value,
            onValueChange = { newValue ->
                val newText = newValue.text
                textFieldValueState.value = newValue
                if (text != newText) {
                    onValueChange(newText)
                }
            },
            modifier = modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .updateIf({ isFocused }, PaddingUpdater),
            textStyle = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.onSurface),
            placeholder = { Text(stringResource(R.string.search_placeholder)) },
            leadingIcon = {
                Icon(
                    Icons.Filled.Search,
                    contentDescription = null,
                    tint = if (isFocused) {
                        // A focused field shows the search icon at full onSurface color.
                        MaterialTheme.colors.onSurface
                    } else {
                        // An unfocused field uses the inherited content color at the inherited
                        // alpha.
                        LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                    }
                )
            },
            trailingIcon = {
                if (text.isNotBlank()) {
                    // The clear button shows only for non-blank text, so "  " gets no button.
                    // Setting the state in code does not trigger the TextField's onValueChange, so
                    // "" is sent to the caller directly.
                    IconButton(onClick = {
                        textFieldValueState.value = TextFieldValue()
                        onValueChange("")
                    }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboard?.hide() }),
            singleLine = true,
            shape = shape,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.surface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }
}

/**
 * 56 dp at the bottom is marked as consumed for inset handling further down the modifier chain.
 * The items also get 16 dp of content padding on every side.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchResultsList(products: List<Product>, onItemClick: (String) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .consumeWindowInsets(PaddingValues(bottom = 56.dp))
            .insetsPadding(),
        contentPadding = PaddingValues(16.dp)
    ) {
        // Each row's ListItemPosition is built from its index and the list size, and
        // SearchResultItem uses it to pick its clip shape.
        itemsIndexed(products) { index, product ->
            SearchResultItem(product, onItemClick, ListItemPosition.from(index, products.size))
        }
    }
}

@Composable
fun SearchScreen(
    navigateUp: () -> Unit,
    openAssetDetails: (String) -> Unit
) {
    // hiltViewModel scopes the view model to the current ViewModelStoreOwner, so recomposition
    // reuses the same instance.
    val searchViewModel: SearchViewModel = hiltViewModel()
    // Collection runs only while the lifecycle is at least STARTED, which avoids work while the
    // screen is in the background.
    val stateLiftSearch = searchViewModel.uiState.collectAsStateWithLifecycle()
    // SearchContent gets plain state and a lambda, so it can be shown with any SearchViewState
    // without a view model.
    SearchContent(stateLiftSearch.value, { searchViewModel.onEvent(it) }, navigateUp, openAssetDetails)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchContent(
    searchViewState: SearchViewState,
    setEvent: (SearchEvent) -> Unit,
    navigateUp: () -> Unit,
    openAssetDetails: (String) -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        // The search term and focus flag come straight from the view state. Each keystroke becomes
        // a SearchTermEvent.
        SearchTextField(
            modifier = Modifier,
            text = searchViewState.searchTerm,
            isFocused = searchViewState.isFocused,
            onFocusChange = navigateUp,
            onValueChange = { setEvent(SearchEvent.SearchTermEvent(it)) })


        // Branch order decides precedence. With isLoading and errorFound both true, only the
        // loading view shows. An empty product list with no loading or error shows the no-results
        // card, even for an empty search term.
        when {
            searchViewState.isLoading -> LoadingContent()
            // Retry sends ClearSearchEvent to the view model.
            searchViewState.errorFound -> ErrorWithRetry(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.search_problem_loading_title),
                subtitle = stringResource(R.string.search_problem_loading_subtitle),
                onRetry = { setEvent(SearchEvent.ClearSearchEvent) })
            // The title resource is formatted with the current search term.
            searchViewState.products.isEmpty() -> NoResultsMessage(
                title = stringResource(R.string.search_no_results_title, searchViewState.searchTerm),
                subtitle = stringResource(R.string.search_no_result_subtitle)
            )
            else -> {
                // The controller is read here because the click lambda below is not composable and
                // cannot read composition locals itself.
                val keyboard = LocalSoftwareKeyboardController.current
                SearchResultsList(searchViewState.products) { productId ->
                    keyboard?.hide()
                    openAssetDetails(productId)
                }
            }
        }
    }

}

/**
 * Each row is clipped by its list position, and clickable comes after the clip and background, so
 * the press ripple stays inside the shape. A click passes product.id to onClick.
 */
@Composable
fun SearchResultItem(product: Product, onClick: (String) -> Unit, position: ListItemPosition) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(listPositionShape(position, 0.0f))
            .background(MaterialTheme.colors.surface)
            .clickable { onClick(product.id) }
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {

            // The logo is a fixed 40 by 40 dp, looked up by ticker symbol and exchange.
            BrandLogo(product.tickerSymbol, product.exchange, Modifier.height(40.dp).width(40.dp))
            Column(Modifier.padding(PaddingValues(horizontal = 16.dp))) {
                Text(product.name, fontWeight = FontWeight.Bold)
                // The ticker and exchange line is shown only when isTickerHidden is false, leaving
                // just the bold name otherwise.
                if (!product.isTickerHidden) {
                    TickerWithExchange(
                        currencyTickerKey = product.tickerSymbol,
                        exchange = product.exchange,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }

    }


}
