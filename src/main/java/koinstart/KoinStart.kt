package koinstart

import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration

/** Starts the app's global Koin container. */
fun launchKoin(appDeclaration: KoinAppDeclaration): KoinApplication = startKoin(appDeclaration)
