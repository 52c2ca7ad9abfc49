// Stand-in for the maker's com.zenmeren.mdf.TableRelationshipType.
package com.zenmeren.mdf;

public enum TableRelationshipType {
    OneToMany, ManyToOne
}
