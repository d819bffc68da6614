/*
 * Memberless marker interface that gives the navigation request objects one shared type.
 */
package com.valvonix.domain.coordinator.entity

interface INavigateObjectScreen
