package keyboard

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.bralatro.mobile.android.invest.domain.nortefen.model.TextField

/** The keyboard the form field asks for by name; a name not known gives the text keyboard. */
fun TextField.keyboardType(): KeyboardType = when (keyboardType?.lowercase()) {
    "number", "numberpad", "numeric" -> KeyboardType.Number
    "decimal", "decimalpad" -> KeyboardType.Decimal
    "phone", "phonepad" -> KeyboardType.Phone
    "email", "emailaddress" -> KeyboardType.Email
    "password" -> KeyboardType.Password
    "url" -> KeyboardType.Uri
    else -> KeyboardType.Text
}

/** The keyboard action for the field's submit label: done, next, send or the default. */
fun TextField.imeAction(): ImeAction = when (submitLabel?.lowercase()) {
    "done" -> ImeAction.Done
    "next" -> ImeAction.Next
    "send" -> ImeAction.Send
    "search" -> ImeAction.Search
    "go" -> ImeAction.Go
    else -> ImeAction.Default
}
