package com.samsung.android.sdk.mediacontrol;

import java.util.ArrayList;
import java.util.Iterator;

public interface SmcProvider extends SmcDevice {

    public interface EventListener {
    }

    public interface ResponseListener {
    }

    public static class SearchCriteria {
        private ArrayList<Integer> categories;
        private String keyword;

        @Override
        public boolean equals(Object object) {
            // Equal when keywords match (both null or compareTo is 0) and the categories are
            // either both null or each list holds every category of the other.
            if (object instanceof SearchCriteria) {
                SearchCriteria searchCriteria = (SearchCriteria) object;
                if ((searchCriteria.keyword != null || this.keyword == null) && (searchCriteria.keyword == null || this.keyword != null)) {
                    // This line runs only when both keywords are null or both are set, so
                    // compareTo is never called on null.
                    boolean keywordMatches = (searchCriteria.keyword == null && this.keyword == null) || searchCriteria.keyword.compareTo(this.keyword) == 0;
                    if (keywordMatches) {
                        // Containment is checked both ways: [1] against [1, 2] is not equal, either
                        // way round, and duplicates are ignored.
                        if (searchCriteria.categories != null && this.categories != null) {
                            // Every own category must also appear in the other criteria
                            Iterator<Integer> ownIterator = this.categories.iterator();
                            while (ownIterator.hasNext()) {
                                Integer category = ownIterator.next();
                                Iterator<Integer> otherIterator = searchCriteria.categories.iterator();
                                boolean found = false;
                                while (otherIterator.hasNext()) {
                                    if (category.equals(otherIterator.next())) {
                                        found = true;
                                    }
                                }
                                if (!found) {
                                    return false;
                                }
                            }
                            return this.categories.containsAll(searchCriteria.categories);
                        } else if (searchCriteria.categories == null && this.categories == null) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                    return keywordMatches;
                }
            }
            return false;
        }
    }
}
