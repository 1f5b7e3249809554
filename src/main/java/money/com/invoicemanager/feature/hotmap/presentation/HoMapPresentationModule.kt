/*
 * Registers two Koin factories for HotMapViewModel, keyed by qualifiers built from
 * HotTopicSource.TargetState values. Each lookup creates a fresh instance. Dependencies are
 * resolved with get(), and the context comes from androidContext(), so Koin must be started with
 * an Android context.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import money.com.invoicemanager.feature.hotmap.domain.model.HotTopicSource

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val hotMapPresentationModule =
    module {
        // Both definitions share one type, so callers must pass this qualifier to receive the
        // Board-bound view model.
        factory(named(HotTopicSource.TargetState.Board)) {
            HotMapViewModel(
                androidContext(),
                HotTopicSource.TargetState.Board,
                locationManager = get(),
                nearbyHotItemsUseCase = get(),
                nearbyHotTopicUseCase = get(),
                shopItemsUseCase = get(),
            )
        }
        // Identical to the Board definition except for the MapStates state argument.
        factory(named(HotTopicSource.TargetState.MapStates)) {
            HotMapViewModel(
                androidContext(),
                HotTopicSource.TargetState.MapStates,
                locationManager = get(),
                nearbyHotItemsUseCase = get(),
                nearbyHotTopicUseCase = get(),
                shopItemsUseCase = get(),
            )
        }
    }
