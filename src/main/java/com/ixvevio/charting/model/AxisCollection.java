/*
 * Observable list of axes that leaves one axis flagged primary after each change, when the list is
 * not empty. Items passed to the constructor arrive before the observer is registered, so
 * initialize flags the first axis when none is primary. Later changes go through the observer,
 * which picks a primary and clears the flag on every other axis. Lookups by id compare with
 * Objects.equals and reject duplicate ids.
 */
package com.ixvevio.charting.model;

import com.ixvevio.charting.utility.Predicates;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.ListUtil;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class AxisCollection extends ObservableCollection<IAxis> 
{
	public AxisCollection()
	{
		initialize();
	}

	public AxisCollection(Collection<? extends IAxis> collection)
	{
		super(collection);
		
		initialize();
	}

	private void initialize()
	{
		// Removing first means the observer is never registered twice.
		removeObserver(collectionObserver);
		addObserver(collectionObserver);

		IAxis firstAxis = ListUtil.firstOrDefault(this);
	    
		if (!ListUtil.any(this, Predicates.PRIMARY_AXIS_PREDICATE) && firstAxis != null)
    	{
	    	firstAxis.setIsPrimaryAxis(true);
    	}
	}
	
    public IAxis getAxisById(final String axisId, boolean throwIfAxisNotFound)
    {
    	IAxis axis = getAxisById(axisId);
    	
        if (throwIfAxisNotFound && axis == null)
        {
            throw new UnsupportedOperationException("AxisCollection.getAxisById('" + axisId + "') returned no axis with ID=" + axisId +
                ". Please check you have added an axis with this Id to the AxisCollection");
        }
        
        return axis;
    }
    
    public IAxis getAxisById(final String axisId)
    {
        try
        {
            // A result of null means no id matched. A match count above one raises
            // UnsupportedOperationException, which is rethrown with a clearer message. A null
            // axisId matches axes whose id is null.
            return ListUtil.singleOrDefault(this, new Predicate<IAxis>() 
            {
				@Override
				public boolean select(IAxis item) 
				{
					return Objects.equals(item.getAxisId(), axisId);
				}
			});
        }
        catch (UnsupportedOperationException e)
        {
            throw new UnsupportedOperationException("AxisCollection.getAxisById('" + axisId + "') returned more than one axis with the ID=" + axisId +
                    ". Please check you have assigned correct axis Ids when you have multiple axes in IxveVio");
        }
    }

	public final IAxis getDefault()
	{
		// Returns null for an empty collection, and also returns null when no axis has the id
		// DefaultAxisId, because the not-found check is off.
		return (size() > 0) ? getAxisById("DefaultAxisId", false) : null;
	}

	private final ICollectionObserver collectionObserver = new ICollectionObserver<IAxis>() 
	{
		@Override
		public void onCollectionChanged(ObservableCollection<IAxis> sender, CollectionChangedEventArgs<IAxis> e) 
		{
			List<IAxis> newItems = e.getNewItems();

			IAxis primaryAxis = null;

			if (newItems != null)
			{
				// A newly added axis that is already flagged primary wins over any existing
				// primary.
				primaryAxis = ListUtil.firstOrDefault(newItems, Predicates.PRIMARY_AXIS_PREDICATE);
			}
			
			if (primaryAxis == null)
			{
				primaryAxis = ListUtil.firstOrDefault(AxisCollection.this, Predicates.PRIMARY_AXIS_PREDICATE);
				
				if (primaryAxis == null)
				{
					// When no axis is primary, the first axis gets the flag. The result stays null
					// for an empty list.
					primaryAxis = ListUtil.firstOrDefault(sender);
					
					if (primaryAxis != null)
					{
						primaryAxis.setIsPrimaryAxis(true);
					}
				}
			}
			
			for(IAxis axis : sender)
			{
				if (axis == primaryAxis)
				{
					continue;
				}

				axis.setIsPrimaryAxis(false);
			}
		}
	};
}
