/*
 * Submits the dynamic form and turns the reply into view model state and one-shot effects. It
 * marks the form as loading, collects values from the visible pages and sends them to the form's
 * url. It then clears the upload message whatever the outcome. A success shows a completion
 * message, caches and opens a returned form, or logs the user in. A failure stores a submit error.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import app.core.isNotNull
import core.transformPassword
import pageflow.PageGraph
import pagegraph.addPages

internal class SendFormLambda(private val viewModel: DynamicFormViewModel) {
    suspend fun invoke() {
        // Setting errorState to null removes any earlier submit error before the new attempt.
        viewModel.setState {
            copy(isLoadingForm = true, uploadingSubmissionMessage = viewModel.dynamicForm.uploadingSubissionMessage, errorState = null)
        }
        val formValues = viewModel.visiblePagesStateHolder.collectFormValues()
        // A null form url throws IllegalArgumentException here, before any request is sent, and
        // the exception leaves invoke without reaching onFailure.
        val result = viewModel.welnoNoRepository.sendForm(
            viewModel.dynamicForm.url ?: throw IllegalArgumentException(
                "Required value was null.",
            ),
            formValues,
        )
        viewModel.setState {
            copy(uploadingSubmissionMessage = null)
        }
        result
            .onSuccess { response ->
                response.impressionEvent?.let { impressionEvent ->
                    viewModel.trackImpression(impressionEvent)
                }

                when {
                    // Branch order matters: when a reply has both a success message and a form, it
                    // only notifies completion, and the form is neither cached nor opened.
                    response.successMessage.isNotNull() -> {
                        viewModel.setState {
                            copy(isLoadingForm = false)
                        }
                        viewModel.setEffect {
                            FormEvent.NotifyFormCompletion(
                                response.successMessage,
                            )
                        }
                    }
                    response.form.isNotNull() -> {
                        val form = requireNotNull(response.form)
                        // Cache the returned form together with the page graph built from its pages
                        val formUrl = form.url
                        if (formUrl != null) {
                            val pageGraph = PageGraph<Page, Condition>()
                            // The form and its page graph are cached under the form url before the
                            // NavigateTo effect to the root page is set.
                            pageGraph.addPages(form.pages, null)
                            viewModel.welnoNoRepository.cache.put(formUrl, Pair(form, pageGraph))
                        }
                        viewModel.setEffect {
                            FormEvent.NavigateTo(
                                formUri = form.url ?: throw IllegalArgumentException(
                                    "Required value was null.",
                                ),
                                pageName = "root",
                            )
                        }
                        viewModel.setState {
                            copy(isLoadingForm = false)
                        }
                    }
                    // Reached when there is neither a success message nor a form; the submitted
                    // emailAddress and password values become a login request.
                    response.form == null -> {
                        val email = formValues["emailAddress"] as String
                        val password = formValues["password"] as String
                        viewModel.setEffect {
                            FormEvent.LoginUser(
                                email = email,
                                password = transformPassword(0, password),
                            )
                        }
                    }
                }
            }.onFailure {
                // Loading stops and SubmitFormError is set in a single copy, and only then is
                // NotifyError emitted.
                viewModel.setState {
                    copy(
                        isLoadingForm = false,
                        errorState = FormUiState.SubmitFormError,
                    )
                }
                viewModel.setEffect {
                    FormEvent.NotifyError
                }
            }
    }
}
