package com.valvonix;

import androidx.databinding.BindingBuildInfo;

/**
 * A dummy class just to trigger the binding annotation processor to generate the BuildInfo class.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
