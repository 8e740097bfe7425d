/*
 * Builds, once per process, the table of F06 parameter rows (codes F06.00 to F06.60) as
 * ParameterBean objects, and returns the same list to every caller. getParameterF6Utile hands out
 * the one instance. getParameterF6 on that instance runs initParameterF6 the first time and then
 * serves the cached static list. initParameterF6 itself stores the finished list into the static
 * field at its end, and getParameterF6 depends on that store rather than on the method's return
 * value. Both lazy steps use double-checked locking on the class object.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state is static, so the instance from getParameterF6Utile serves only as the receiver
 * for getParameterF6.
 */
public class ParameterF6Utile {

    /**
     * Volatile so that a thread reading a non-null reference on the unlocked first check also sees
     * everything the constructor wrote; double-checked locking depends on this for safe
     * publication.
     */
    private static volatile ParameterF6Utile singleton;
    //持有私有静态实例,防止被引用,此处赋值为null,目的是实现延迟加载
    private static volatile List<ParameterBean> parameterBeanList;

    /**
     * Private, so getParameterF6Utile is the only place an instance is created.
     */
    private ParameterF6Utile() {
    }

    /**
     * Creates the instance on the first call and returns the same one on every later call. Once it
     * exists, a call takes only the unlocked null check.
     */
    public static ParameterF6Utile getParameterF6Utile() {
        //双重检测锁定
        if (singleton == null){
            // Locks on the class object, the same monitor getParameterF6 uses, so building the
            // instance and building the list never overlap.
            synchronized (ParameterF6Utile.class) {
                // Rechecked under the lock because a thread that waited here may find the instance
                // already created by the thread that held the lock first; without this, a second
                // instance would replace the first.
                if (singleton == null) {
                    //为null时才去创建新对象
                    singleton = new ParameterF6Utile();
                }
            }
        }

        //返回已经创建好的对象
        return singleton;
    }

    /**
     * Returns the shared F06 table of 61 rows. Every call gives back the same ArrayList, so edits
     * made by one caller are visible to all later callers.
     */
    public List<ParameterBean> getParameterF6(){
        // Fast path: once the cache is filled, no lock is taken.
        if (parameterBeanList == null){
            // The class monitor serialises first-time builds. A second thread blocked here will,
            // once it enters, see the field already set at the recheck and skip the build.
            synchronized (ParameterF6Utile.class){
                // Rechecked inside the lock so that only the first racing thread runs
                // initParameterF6.
                if (parameterBeanList == null){
                    // The returned list is not assigned here. The static field is filled only by
                    // the class-qualified assignment at the end of initParameterF6, so if that
                    // assignment were removed, this method would return null.
                    initParameterF6();
                }
            }
        }
        // Holds the list stored by initParameterF6; it is non-null after the first build
        // completes.
        return parameterBeanList;
    }

    /**
     * Creates rows F06.00 to F06.60 in code order and stores the list in the static field before
     * returning it. Each row passes, in order: the code, the label, the unit (null for rows with
     * no unit), the range bounds and step as strings, the attribute text, a hex address, the
     * default, a null, and three ints. The address is 06 followed by the row index in hex; for
     * example, F06.12 gives 12 = 0x0C, so 060C, and F06.60 gives 60 = 0x3C, so 063C.
     */
    private List<ParameterBean> initParameterF6(){
        // This local hides the static field of the same name, which is why the store at the end
        // must qualify the field with the class name; an unqualified assignment would only
        // reassign this local and leave the cache null. Rows marked 仅停梯 carry a default and 0,1,1.
        // F06.06 to F06.11 are 只读, with a null default and 0,0,0. F06.59 and F06.60 are 只读, with
        // default 0 and 0,0,1, and their labels contain \n. F06.12 to F06.58 are 47 rows labelled
        // 层高1 to 层高47, each with range 0 to 60000, step 1 and default 0.
        List<ParameterBean> parameterBeanList = new ArrayList<>();

        // F06.00	总楼层数		2  | 48  | 1 	仅停梯  | 0600		15
        parameterBeanList
                .add(new ParameterBean("F06.00","总楼层数",
                        null,"2","48","1",
                        "仅停梯","0600","15",null,
                        0,1,1));

        // F06.01	平层精度微调		0  | 40  | 1 	仅停梯  | 0601		20
        parameterBeanList
                .add(new ParameterBean("F06.01","平层精度微调",
                        "mm","0","40","1",
                        "仅停梯","0601","20",null,
                        0,1,1));

        // F06.02	平层插板长度		0  | 500  | 1 	仅停梯  | 0602		125
        parameterBeanList
                .add(new ParameterBean("F06.02","平层插板长度",
                        "mm","0","500","1",
                        "仅停梯","0602","125",null,
                        0,1,1));

        // F06.03	平层插板纠正		0  | 500  | 1 	仅停梯  | 0603		0
        parameterBeanList
                .add(new ParameterBean("F06.03","平层插板纠正",
                        "mm","0","500","1",
                        "仅停梯","0603","0",null,
                        0,1,1));

        // F06.04	停车距离裕量		0  | 60  | 1 	仅停梯  | 0604		10
        parameterBeanList
                .add(new ParameterBean("F06.04","停车距离裕量",
                        "mm","0","60","1",
                        "仅停梯","0604","10",null,
                        0,1,1));



        // F06.05	强迫减速级数		1  | 3  | 1 	仅停梯  | 0605		2
        parameterBeanList
                .add(new ParameterBean("F06.05","强迫减速级数",
                        null,"1","3","1",
                        "仅停梯","0605","2",null,
                        0,1,1));

        // F06.06	下强减1位置		0  | 999  | 1 	只读  | 0606		
        parameterBeanList
                .add(new ParameterBean("F06.06","下强减1位置",
                        "mm","0","999","1",
                        "只读","0606",null,null,
                        0,0,0));

        // F06.07	下强减2位置		0  | 999  | 1 	只读  | 0607		
        parameterBeanList
                .add(new ParameterBean("F06.07","下强减2位置",
                        "mm","0","999","1",
                        "只读","0607",null,null,
                        0,0,0));

        // F06.08	下强减3位置		0  | 999  | 1 	只读  | 0608		
        parameterBeanList
                .add(new ParameterBean("F06.08","下强减3位置",
                        "mm","0","999","1",
                        "只读","0608",null,null,
                        0,0,0));

        // F06.09	上强减1位置		0  | 999  | 1 	只读  | 0609		
        parameterBeanList
                .add(new ParameterBean("F06.09","上强减1位置",
                        "mm","0","999","1",
                        "只读","0609",null,null,
                        0,0,0));

        // F06.10	上强减2位置		0  | 999  | 1 	只读  | 060A		
        parameterBeanList
                .add(new ParameterBean("F06.10","上强减2位置",
                        "mm","0","999","1",
                        "只读","060A",null,null,
                        0,0,0));

        // F06.11	上强减3位置		0  | 999  | 1 	只读  | 060B		
        parameterBeanList
                .add(new ParameterBean("F06.11","上强减3位置",
                        "mm","0","999","1",
                        "只读","060B",null,null,
                        0,0,0));

        // F06.12	层高1		0  | 60000  | 1 	仅停梯  | 060C		0
        parameterBeanList
                .add(new ParameterBean("F06.12","层高1",
                        null,"0","60000","1",
                        "仅停梯","060C","0",null,
                        0,1,1));

        // F06.13	层高2		0  | 60000  | 1 	仅停梯  | 060D		0
        parameterBeanList
                .add(new ParameterBean("F06.13","层高2",
                        null,"0","60000","1",
                        "仅停梯","060D","0",null,
                        0,1,1));

        // F06.14	层高3		0  | 60000  | 1 	仅停梯  | 060E		0
        parameterBeanList
                .add(new ParameterBean("F06.14","层高3",
                        null,"0","60000","1",
                        "仅停梯","060E","0",null,
                        0,1,1));

        // F06.15	层高4		0  | 60000  | 1 	仅停梯  | 060F		0
        parameterBeanList
                .add(new ParameterBean("F06.15","层高4",
                        null,"0","60000","1",
                        "仅停梯","060F","0",null,
                        0,1,1));

        // F06.16	层高5		0  | 60000  | 1 	仅停梯  | 0610		0
        parameterBeanList
                .add(new ParameterBean("F06.16","层高5",
                        null,"0","60000","1",
                        "仅停梯","0610","0",null,
                        0,1,1));

        // F06.17	层高6		0  | 60000  | 1 	仅停梯  | 0611		0
        parameterBeanList
                .add(new ParameterBean("F06.17","层高6",
                        null,"0","60000","1",
                        "仅停梯","0611","0",null,
                        0,1,1));

        // F06.18	层高7		0  | 60000  | 1 	仅停梯  | 0612		0
        parameterBeanList
                .add(new ParameterBean("F06.18","层高7",
                        null,"0","60000","1",
                        "仅停梯","0612","0",null,
                        0,1,1));

        // F06.19	层高8		0  | 60000  | 1 	仅停梯  | 0613		0
        parameterBeanList
                .add(new ParameterBean("F06.19","层高8",
                        null,"0","60000","1",
                        "仅停梯","0613","0",null,
                        0,1,1));

        // F06.20	层高9		0  | 60000  | 1 	仅停梯  | 0614		0
        parameterBeanList
                .add(new ParameterBean("F06.20","层高9",
                        null,"0","60000","1",
                        "仅停梯","0614","0",null,
                        0,1,1));

        // F06.21	层高10		0  | 60000  | 1 	仅停梯  | 0615		0
        parameterBeanList
                .add(new ParameterBean("F06.21","层高10",
                        null,"0","60000","1",
                        "仅停梯","0615","0",null,
                        0,1,1));

        // F06.22	层高11		0  | 60000  | 1 	仅停梯  | 0616		0
        parameterBeanList
                .add(new ParameterBean("F06.22","层高11",
                        null,"0","60000","1",
                        "仅停梯","0616","0",null,
                        0,1,1));

        // F06.23	层高12		0  | 60000  | 1 	仅停梯  | 0617		0
        parameterBeanList
                .add(new ParameterBean("F06.23","层高12",
                        null,"0","60000","1",
                        "仅停梯","0617","0",null,
                        0,1,1));

        // F06.24	层高13		0  | 60000  | 1 	仅停梯  | 0618		0
        parameterBeanList
                .add(new ParameterBean("F06.24","层高13",
                        null,"0","60000","1",
                        "仅停梯","0618","0",null,
                        0,1,1));

        // F06.25	层高14		0  | 60000  | 1 	仅停梯  | 0619		0
        parameterBeanList
                .add(new ParameterBean("F06.25","层高14",
                        null,"0","60000","1",
                        "仅停梯","0619","0",null,
                        0,1,1));

        // F06.26	层高15		0  | 60000  | 1 	仅停梯  | 061A		0
        parameterBeanList
                .add(new ParameterBean("F06.26","层高15",
                        null,"0","60000","1",
                        "仅停梯","061A","0",null,
                        0,1,1));

        // F06.27	层高16		0  | 60000  | 1 	仅停梯  | 061B		0
        parameterBeanList
                .add(new ParameterBean("F06.27","层高16",
                        null,"0","60000","1",
                        "仅停梯","061B","0",null,
                        0,1,1));

        // F06.28	层高17		0  | 60000  | 1 	仅停梯  | 061C		0
        parameterBeanList
                .add(new ParameterBean("F06.28","层高17",
                        null,"0","60000","1",
                        "仅停梯","061C","0",null,
                        0,1,1));

        // F06.29	层高18		0  | 60000  | 1 	仅停梯  | 061D		0
        parameterBeanList
                .add(new ParameterBean("F06.29","层高18",
                        null,"0","60000","1",
                        "仅停梯","061D","0",null,
                        0,1,1));

        // F06.30	层高19		0  | 60000  | 1 	仅停梯  | 061E		0
        parameterBeanList
                .add(new ParameterBean("F06.30","层高19",
                        null,"0","60000","1",
                        "仅停梯","061E","0",null,
                        0,1,1));

        // F06.31	层高20		0  | 60000  | 1 	仅停梯  | 061F		0
        parameterBeanList
                .add(new ParameterBean("F06.31","层高20",
                        null,"0","60000","1",
                        "仅停梯","061F","0",null,
                        0,1,1));

        // F06.32	层高21		0  | 60000  | 1 	仅停梯  | 0620		0
        parameterBeanList
                .add(new ParameterBean("F06.32","层高21",
                        null,"0","60000","1",
                        "仅停梯","0620","0",null,
                        0,1,1));

        // F06.33	层高22		0  | 60000  | 1 	仅停梯  | 0621		0
        parameterBeanList
                .add(new ParameterBean("F06.33","层高22",
                        null,"0","60000","1",
                        "仅停梯","0621","0",null,
                        0,1,1));

        // F06.34	层高23		0  | 60000  | 1 	仅停梯  | 0622		0
        parameterBeanList
                .add(new ParameterBean("F06.34","层高23",
                        null,"0","60000","1",
                        "仅停梯","0622","0",null,
                        0,1,1));

        // F06.35	层高24		0  | 60000  | 1 	仅停梯  | 0623		0
        parameterBeanList
                .add(new ParameterBean("F06.35","层高24",
                        null,"0","60000","1",
                        "仅停梯","0623","0",null,
                        0,1,1));

        // F06.36	层高25		0  | 60000  | 1 	仅停梯  | 0624		0
        parameterBeanList
                .add(new ParameterBean("F06.36","层高25",
                        null,"0","60000","1",
                        "仅停梯","0624","0",null,
                        0,1,1));

        // F06.37	层高26		0  | 60000  | 1 	仅停梯  | 0625		0
        parameterBeanList
                .add(new ParameterBean("F06.37","层高26",
                        null,"0","60000","1",
                        "仅停梯","0625","0",null,
                        0,1,1));

        // F06.38	层高27		0  | 60000  | 1 	仅停梯  | 0626		0
        parameterBeanList
                .add(new ParameterBean("F06.38","层高27",
                        null,"0","60000","1",
                        "仅停梯","0626","0",null,
                        0,1,1));

        // F06.39	层高28		0  | 60000  | 1 	仅停梯  | 0627		0
        parameterBeanList
                .add(new ParameterBean("F06.39","层高28",
                        null,"0","60000","1",
                        "仅停梯","0627","0",null,
                        0,1,1));

        // F06.40	层高29		0  | 60000  | 1 	仅停梯  | 0628		0
        parameterBeanList
                .add(new ParameterBean("F06.40","层高29",
                        null,"0","60000","1",
                        "仅停梯","0628","0",null,
                        0,1,1));

        // F06.41	层高30		0  | 60000  | 1 	仅停梯  | 0629		0
        parameterBeanList
                .add(new ParameterBean("F06.41","层高30",
                        null,"0","60000","1",
                        "仅停梯","0629","0",null,
                        0,1,1));

        // F06.42	层高31		0  | 60000  | 1 	仅停梯  | 062A		0
        parameterBeanList
                .add(new ParameterBean("F06.42","层高31",
                        null,"0","60000","1",
                        "仅停梯","062A","0",null,
                        0,1,1));

        // F06.43	层高32		0  | 60000  | 1 	仅停梯  | 062B		0
        parameterBeanList
                .add(new ParameterBean("F06.43","层高32",
                        null,"0","60000","1",
                        "仅停梯","062B","0",null,
                        0,1,1));

        // F06.44	层高33		0  | 60000  | 1 	仅停梯  | 062C		0
        parameterBeanList
                .add(new ParameterBean("F06.44","层高33",
                        null,"0","60000","1",
                        "仅停梯","062C","0",null,
                        0,1,1));

        // F06.45	层高34		0  | 60000  | 1 	仅停梯  | 062D		0
        parameterBeanList
                .add(new ParameterBean("F06.45","层高34",
                        null,"0","60000","1",
                        "仅停梯","062D","0",null,
                        0,1,1));

        // F06.46	层高35		0  | 60000  | 1 	仅停梯  | 062E		0
        parameterBeanList
                .add(new ParameterBean("F06.46","层高35",
                        null,"0","60000","1",
                        "仅停梯","062E","0",null,
                        0,1,1));

        // F06.47	层高36		0  | 60000  | 1 	仅停梯  | 062F		0
        parameterBeanList
                .add(new ParameterBean("F06.47","层高36",
                        null,"0","60000","1",
                        "仅停梯","062F","0",null,
                        0,1,1));

        // F06.48	层高37		0  | 60000  | 1 	仅停梯  | 0630		0
        parameterBeanList
                .add(new ParameterBean("F06.48","层高37",
                        null,"0","60000","1",
                        "仅停梯","0630","0",null,
                        0,1,1));

        // F06.49	层高38		0  | 60000  | 1 	仅停梯  | 0631		0
        parameterBeanList
                .add(new ParameterBean("F06.49","层高38",
                        null,"0","60000","1",
                        "仅停梯","0631","0",null,
                        0,1,1));

        // F06.50	层高39		0  | 60000  | 1 	仅停梯  | 0632		0
        parameterBeanList
                .add(new ParameterBean("F06.50","层高39",
                        null,"0","60000","1",
                        "仅停梯","0632","0",null,
                        0,1,1));

        // F06.51	层高40		0  | 60000  | 1 	仅停梯  | 0633		0
        parameterBeanList
                .add(new ParameterBean("F06.51","层高40",
                        null,"0","60000","1",
                        "仅停梯","0633","0",null,
                        0,1,1));

        // F06.52	层高41		0  | 60000  | 1 	仅停梯  | 0634		0
        parameterBeanList
                .add(new ParameterBean("F06.52","层高41",
                        null,"0","60000","1",
                        "仅停梯","0634","0",null,
                        0,1,1));

        // F06.53	层高42		0  | 60000  | 1 	仅停梯  | 0635		0
        parameterBeanList
                .add(new ParameterBean("F06.53","层高42",
                        null,"0","60000","1",
                        "仅停梯","0635","0",null,
                        0,1,1));

        // F06.54	层高43		0  | 60000  | 1 	仅停梯  | 0636		0
        parameterBeanList
                .add(new ParameterBean("F06.54","层高43",
                        null,"0","60000","1",
                        "仅停梯","0636","0",null,
                        0,1,1));

        // F06.55	层高44		0  | 60000  | 1 	仅停梯  | 0637		0
        parameterBeanList
                .add(new ParameterBean("F06.55","层高44",
                        null,"0","60000","1",
                        "仅停梯","0637","0",null,
                        0,1,1));

        // F06.56	层高45		0  | 60000  | 1 	仅停梯  | 0638		0
        parameterBeanList
                .add(new ParameterBean("F06.56","层高45",
                        null,"0","60000","1",
                        "仅停梯","0638","0",null,
                        0,1,1));

        // F06.57	层高46		0  | 60000  | 1 	仅停梯  | 0639		0
        parameterBeanList
                .add(new ParameterBean("F06.57","层高46",
                        null,"0","60000","1",
                        "仅停梯","0639","0",null,
                        0,1,1));

        // F06.58	层高47		0  | 60000  | 1 	仅停梯  | 063A		0
        parameterBeanList
                .add(new ParameterBean("F06.58","层高47",
                        null,"0","60000","1",
                        "仅停梯","063A","0",null,
                        0,1,1));

        // F06.59	层高和校验高位		0  | 65535  | 1 	只读  | 063B		0
        parameterBeanList
                .add(new ParameterBean("F06.59","层高和\n校验高位",
                        null,"0","65535","1",
                        "只读","063B","0",null,
                        0,0,1));

        // F06.60	层高和校验低位		0  | 65535  | 1 	只读  | 063C		0
        parameterBeanList
                .add(new ParameterBean("F06.60","层高和\n校验低位",
                        null,"0","65535","1",
                        "只读","063C","0",null,
                        0,0,1));

        // Stores the finished list in the cache. This runs after every add, so a thread reading
        // the volatile field sees either null or all 61 rows, never a partial table. It runs
        // inside the lock taken by getParameterF6, which is the only caller shown.
        ParameterF6Utile.parameterBeanList = parameterBeanList;
        // Returns the same list object that was just stored in the static field.
        return parameterBeanList;
    }
}
