package goalsdata

/** Where goals are created, read, changed and deleted. */
typealias GoalsDataSource = goals.GoalsRepository
