/*
 * Lays out an ordered map of sections as one flat RecyclerView list. Each added section gets its
 * own block of three view type numbers (header, footer, item), recorded under its tag.
 * getItemViewType and onBindViewHolder walk the sections in the order they were added, adding up
 * each section's row total until the position falls inside one. onCreateViewHolder finds the
 * section from the view type's range. Row counts are read from the sections on every call and
 * never stored here.
 */
package com.game.btsy.widget.sectioned;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A RecyclerView adapter that shows its sections one after another, in the order they were
 * added. Each section gets its own view types, so rows of different sections never share a
 * ViewHolder.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Offsets inside a section's block of three view types.
     */
    public final static int VIEW_TYPE_HEADER = 0;
    public final static int VIEW_TYPE_FOOTER = 1;
    public final static int VIEW_TYPE_ITEM_LOADED = 2;
    /**
     * Size of each section's block.
     */
    private final static int VIEW_TYPE_QTY = 3;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    /**
     * Maps each tag to the first view type of its section's block.
     */
    private final LinkedHashMap<String, Integer> sectionViewTypeNumbers = new LinkedHashMap<>();
    /**
     * Next free block start. It is never reset, not even by removeAllSections, so sections added
     * later get new numbers. For example, the first section gets 0 to 2 and the second gets 3 to
     * 5.
     */
    private int viewTypeCount = 0;

    /** Adds a section at the end and returns the tag it was given. */
    public String addSection(Section section) {
        // A random UUID tag, so repeated calls get distinct tags.
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    public void addSection(String tag, Section section) {
        // Reusing a tag replaces the section but keeps its place in the LinkedHashMap order, and
        // the next line gives it a new block of view types.
        sections.put(tag, section);
        sectionViewTypeNumbers.put(tag, viewTypeCount);
        viewTypeCount += VIEW_TYPE_QTY;
    }

    public void removeAllSections() {
        sections.clear();
        sectionViewTypeNumbers.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: section A has a header and 3 rows (4 rows in all, base 0). Section B has a
        // header, a footer and 2 rows (4 rows, base 3). For position 5, A is passed over, leaving
        // currentPos at 4. In B, 5 is neither the header (4) nor the footer (7), so the result is
        // 3 + 2 = 5.
        int currentPos = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            int sectionTotal = section.getSectionItemsTotal();
            if (position < currentPos + sectionTotal) {
                int viewType = sectionViewTypeNumbers.get(entry.getKey());
                if (section.hasHeader() && position == currentPos) {
                    return viewType + VIEW_TYPE_HEADER;
                }
                if (section.hasFooter() && position == currentPos + sectionTotal - 1) {
                    return viewType + VIEW_TYPE_FOOTER;
                }
                return viewType + VIEW_TYPE_ITEM_LOADED;
            }
            currentPos += sectionTotal;
        }
        // Reached when the position is at or past getItemCount.
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** What the row at this position is: VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER or VIEW_TYPE_ITEM_LOADED. */
    public int getSectionItemViewType(int position) {
        // Every block starts at a multiple of 3, so the remainder gives the type inside the
        // section; in the example above, 5 % 3 = 2 is a content row.
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Finds the section whose block of three holds this view type.
        for (Map.Entry<String, Integer> entry : sectionViewTypeNumbers.entrySet()) {
            if (viewType >= entry.getValue() && viewType < entry.getValue() + VIEW_TYPE_QTY) {
                Section section = sections.get(entry.getKey());
                int sectionViewType = viewType - entry.getValue();
                switch (sectionViewType) {
                    case VIEW_TYPE_HEADER:
                        // Header and footer types are produced only for sections that have them,
                        // so their layout ids are set when these branches run.
                        return section.getHeaderViewHolder(inflate(section.getHeaderResourceId(), parent));
                    case VIEW_TYPE_FOOTER:
                        return section.getFooterViewHolder(inflate(section.getFooterResourceId(), parent));
                    default:
                        return section.getItemViewHolder(inflate(section.getItemResourceId(), parent));
                }
            }
        }
        throw new IllegalArgumentException("Invalid viewType " + viewType);
    }

    private View inflate(int layoutResourceId, ViewGroup parent) {
        // Passing the parent applies the layout params from the XML, while attachToRoot false
        // leaves adding the view to RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int currentPos = 0;
        for (Section section : sections.values()) {
            int sectionTotal = section.getSectionItemsTotal();
            if (position < currentPos + sectionTotal) {
                if (section.hasHeader() && position == currentPos) {
                    section.onBindHeaderViewHolder(holder);
                } else if (section.hasFooter() && position == currentPos + sectionTotal - 1) {
                    section.onBindFooterViewHolder(holder);
                } else {
                    // The content index leaves out the header row; in the example above, position
                    // 5 gives 5 - 4 - 1 = 0, B's first content row.
                    section.onBindItemViewHolder(holder, position - currentPos - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            currentPos += sectionTotal;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** Holder for a header or footer row that shows nothing that changes. */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
