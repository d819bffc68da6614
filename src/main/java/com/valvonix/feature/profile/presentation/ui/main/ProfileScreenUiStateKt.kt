/*
 * Provides fixed sample states for previews and skeleton loading.
 */
@file:JvmName("ProfileScreenUiStateKt")

package com.valvonix.feature.profile.presentation.ui.main

internal val testVerificationItemUiState: VerificationItemUiState =
	VerificationItemUiState(false, "1. Email", "test@test.com", IconType.SUCCESS, true, true) {}

/**
 * Three identical rows, neither refreshing nor skeleton, with no-op callbacks.
 */
internal val testProfileScreenUiState: ProfileScreenUiState = ProfileScreenUiState(
	false,
	false,
	listOf(
		testVerificationItemUiState,
		testVerificationItemUiState,
		testVerificationItemUiState
	),
	{},
	{}
)

/**
 * Skeleton row: isSkeleton is true and the X strings only fill placeholder space.
 */
internal val verificationItemUiStateForSkeleton: VerificationItemUiState =
	VerificationItemUiState(true, "XXXXXXXXXXXXXX", "XXXXXXXXXXXXXXXXX", IconType.PROCESSIONS, true, true) {}
