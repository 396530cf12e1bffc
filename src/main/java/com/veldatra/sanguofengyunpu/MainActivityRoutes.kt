/*
 * Each function renders one NavHost destination by building its content object with the shared
 * NewViewModel and invoking it with the back-stack entry inside with, so the AnimatedContentScope
 * receiver stays available; plotScreen and webScreen instead call lambdas on
 * MainActivityComposableSingletons.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

/*
 * NavHostScreen 的各页面：每个页面交给对应的 *Content / *Destination 类
 * 或 MainActivityComposableSingletons 中的 lambda。
 */

/** NavHost 在每个页面中以当前 NavBackStackEntry 作为 LocalViewModelStoreOwner */
@Composable
private fun currentEntry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

/**
 * The default entry comes from casting LocalViewModelStoreOwner.current, so calling this outside a
 * NavHost destination, where the owner is not a NavBackStackEntry, throws at the cast.
 */
@Composable
fun AnimatedContentScope.mainScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(NewMainContent(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.privacyScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(PrivacyComplianceContent(newViewModel)) { invoke(entry) }

/**
 * The scope is passed explicitly as the lambda's first argument, because the lambda is called as a
 * value, not as an extension.
 */
@Composable
fun AnimatedContentScope.plotScreen(entry: NavBackStackEntry = currentEntry()) =
    MainActivityComposableSingletons.juQingContent(this, entry)

/**
 * A new destination object is built on every recomposition because nothing here remembers it, so
 * its fields do not carry state across recompositions.
 */
@Composable
fun AnimatedContentScope.characterScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(RenWuDestination(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.dialogueScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(TaiCiDestination(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.yearScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(SanGuoNianLunDestination(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.yearPlaybackScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(SanGuoNianLunPlayDestination(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.messageScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(LiuYanDestination(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.makeYearScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(MakeNianLunDestination(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.myYearScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(NianLunPlayContent(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.cloudYearScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(YunDuanNianLunContent(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.encyclopediaScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(BaiKeDestination(newViewModel)) { invoke(entry) }

/**
 * Unlike the others, this has no default entry, so the caller must pass the back-stack entry.
 */
@Composable
fun AnimatedContentScope.webScreen(entry: NavBackStackEntry) =
    MainActivityComposableSingletons.webViewContent(this, entry)

@Composable
fun AnimatedContentScope.splashAdScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(SplashAdContent(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.rewardAdScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(IncentiveVideoAdContent(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.mapRoute(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(MapContent(newViewModel)) { invoke(entry) }

@Composable
fun AnimatedContentScope.bookScreen(newViewModel: NewViewModel, entry: NavBackStackEntry = currentEntry()) =
    with(BookLookContent(newViewModel)) { invoke(entry) }
