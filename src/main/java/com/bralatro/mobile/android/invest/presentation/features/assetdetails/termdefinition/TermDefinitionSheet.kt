package com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition

import androidx.compose.runtime.Composable

/** The definition of [term] in a sheet. */
@Composable
fun TermDefinitionSheet(term: String, onDismiss: () -> Unit) = TermDefinition(contentKey = term, onDismiss = onDismiss)
