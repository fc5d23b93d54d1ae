/*
 * Generic list helpers: newList copies its arguments into a new mutable ArrayList, and
 * addAllUnique appends the source items not already in target, compared by equals.
 */
package com.telnovel.game.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListUtils
{
	@SafeVarargs
	public static<T> List<T> newList(T... objs)
	{
		List<T> list = new ArrayList<>();
		// A null varargs array gives an empty list.
		if(objs != null)
		{
			Collections.addAll(list, objs);
		}
		return list;
	}
	
	public static<T> void addAllUnique(List<T> target, List<T> source)
	{
		for(T t : source)
		{
			if(!target.contains(t))
			{
				target.add(t);
			}
		}
	}

}
