package invest.screentemplates

import templates.TemplateKey

/** Dismisses a widget of an account's tab; the tab's screen is loaded again after a success. */
suspend fun DismissWidgetUseCase.dismissWithFallback(accountId: String, tabId: String, widgetName: String): Result<Unit> =
    this(TemplateKey.AccountTemplates(accountId), tabId, widgetName)
