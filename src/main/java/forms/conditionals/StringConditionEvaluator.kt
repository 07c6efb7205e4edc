package forms.conditionals

/** Evaluator of string form conditions, handed to ConditionEvaluator by the DI component. */
class StringConditionEvaluator
