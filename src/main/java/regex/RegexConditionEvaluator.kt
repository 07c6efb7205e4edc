package regex

/** Evaluator of regular-expression form conditions, handed to ConditionEvaluator by the DI component. */
class RegexConditionEvaluator
