// Stands in for the maker's library class es.base.TpActionType.
package es.base;

/** What the saving layer does with a child row: insert it, update it or delete it. */
public enum TpActionType {
    INSERT,
    UPDATE,
    DELETE
}
