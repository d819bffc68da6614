/*
 * Holds the service container and surface that a layout manager works against. attachTo has to run
 * first, because DefaultLayoutManager returns an empty size while detached and finds no strategy
 * while surface is null.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.core.IServiceContainer;

public abstract class LayoutManagerBase implements ILayoutManager {
  public IServiceContainer services;
  public IIxveVioSurface surface;

  private boolean attached;

  @Override
  public void attachTo(final IServiceContainer servicesContainer) {
    this.services = servicesContainer;
    this.surface = servicesContainer.getService(IIxveVioSurface.class);

    this.attached = true;
  }

  @Override
  public void detach() {
    this.services = null;
    this.surface = null;

    this.attached = false;
  }

  @Override
  final public boolean isAttached() {
    return this.attached;
  }
}
