/*
 * Immutable category value with an id, a name and a colour string. It is built either directly,
 * with non-null checks, or from a CategoryDto whose null fields get defaults. equals and hashCode
 * compare all three fields.
 */
package app.entity;

import com.brivirio.and.models.dto.CategoryDto;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryEntity {
    private final int id;
    private final String name;
    private final String color;

    public CategoryEntity(int id, String name, String color) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(color, "color");

        this.id = id;
        this.name = name;
        this.color = color;
    }

    public CategoryEntity(CategoryDto categoryDto) {
        Intrinsics.checkNotNullParameter(categoryDto, "categoryDto");

        // Each null DTO field is replaced: the id by -1, the name by an empty string and the
        // colour by "#ffffff". As a result, no field of the entity is ever null.
        if (categoryDto.getIdCategory() != null) {
            this.id = categoryDto.getIdCategory().intValue();
        } else {
            this.id = -1;
        }

        if (categoryDto.getName() != null) {
            this.name = categoryDto.getName();
        } else {
            this.name = "";
        }

        if (categoryDto.getColor() != null) {
            this.color = categoryDto.getColor();
        } else {
            this.color = "#ffffff";
        }
    }

    public final String getColor() {
        return this.color;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryEntity)) return false;
        CategoryEntity categoryEntity = (CategoryEntity)o;
        return (this.id != categoryEntity.id) ? false : (!Intrinsics.areEqual(this.name, categoryEntity.name) ? false : (!!Intrinsics.areEqual(this.color, categoryEntity.color)));
    }

    public int hashCode() {
        // Folds the id, name and colour with multiplier 31. For example, id 1 with name hash n and
        // colour hash c gives (31 + n) * 31 + c.
        return (this.id * 31 + this.name.hashCode()) * 31 + this.color.hashCode();
    }

    public String toString() {
        return "CategoryEntity(id=" + this.id + ", name=" + this.name + ", color=" + this.color + ')';
    }
}
