package forms.conditionals

/** Evaluator of boolean form conditions, handed to ConditionEvaluator by the DI component. */
class BoolConditionEvaluator
