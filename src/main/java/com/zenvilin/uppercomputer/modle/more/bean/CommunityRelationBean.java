/*
 * Three nested levels, each holding a name, a selected flag and a list of the next level down,
 * with the third level ending the tree. Every level has plain getters and setters, child lists are
 * kept by reference, and every flag starts false.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.util.List;

/**
 * 省 / 市 / 区三级树（工程设置里选小区关系用），每级带选中状态。
 */
public class CommunityRelationBean {

    /**
     * Top of the tree; null until setChildren is called.
     */
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }


    /** 省。 */
    public static class ChildrenBean {

        private String name;
        /**
         * Selected flag for this node only; setting it does not change the levels above or below,
         * as no method links them.
         */
        private boolean secltion;
        private List<ChildrenBean1> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSecltion() {
            return secltion;
        }

        public void setSecltion(boolean secltion) {
            this.secltion = secltion;
        }

        public List<ChildrenBean1> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean1> children) {
            this.children = children;
        }

        /** 市。 */
        public static class ChildrenBean1 {

            private String name;
            private boolean secltion;
            /**
             * Child lists are stored as passed, so changing that list after setChildren changes
             * the tree.
             */
            private List<ChildrenBean2> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSecltion() {
                return secltion;
            }

            public void setSecltion(boolean secltion) {
                this.secltion = secltion;
            }

            public List<ChildrenBean2> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean2> children) {
                this.children = children;
            }

            /** 区。 */
            public static class ChildrenBean2 {

                private String name;
                /**
                 * The last level has no child list, so the tree is exactly three levels deep.
                 */
                private boolean secltion;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isSecltion() {
                    return secltion;
                }

                public void setSecltion(boolean secltion) {
                    this.secltion = secltion;
                }
            }
        }
    }
}
