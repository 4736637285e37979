// Stands in for MultiType's Items (me.drakeet:multitype, not served): the list a MultiTypeAdapter shows.
package me.drakeet.multitype;

import java.util.ArrayList;

public class Items extends ArrayList<Object> {
}
