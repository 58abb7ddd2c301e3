package model

/** The app's channel, as the repositories return it. */
typealias Channel = app.model.Channel

typealias EpgProgram = app.model.EpgProgram
