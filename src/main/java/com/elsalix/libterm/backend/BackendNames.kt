package com.elsalix.libterm.backend

// The names under which the backends import the library's types: a chunk of terminal bytes is
// TerminalOutput here.
typealias TerminalBackend = com.elsalix.libterm.TerminalBackend
/**
 * Here TerminalOutput names the raw bytes class, not the library's timestamped TerminalOutput.
 */
typealias TerminalOutput = com.elsalix.libterm.TerminalData
typealias BackendError = com.elsalix.libterm.BackendError
typealias BackendFailure = com.elsalix.libterm.SendResult.Failed
