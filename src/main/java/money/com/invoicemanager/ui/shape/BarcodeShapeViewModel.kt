/*
 * Holds the barcode shape choices as two lists, one with the single default shape and one with the
 * animal shapes, each published through its own LiveData. Selecting a shape rewrites the selected
 * flag in both lists, so at most one shape across them is marked, and writes the chosen type code
 * through the settings use case with setLimit. The dog entry's locked flag is written through the
 * same use case with setOn. At construction both values are read back, the lock first and then the
 * selection, and the lists are rebuilt from them.
 */
package money.com.invoicemanager.ui.shape

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import money.com.invoicemanager.model.usecase.SettingsUseCase
import money.com.invoicemanager.ui.shape.model.BarcodeShape
import money.com.invoicemanager.ui.shape.model.BarcodeShapeType

class BarcodeShapeViewModel(private val setBarcodeShapeUseCase: SettingsUseCase) : ViewModel() {
    private val mutableDefaultShapes = MutableLiveData<List<BarcodeShape>>()
    val defaultShapes: LiveData<List<BarcodeShape>> get() = mutableDefaultShapes
    /**
     * Working copy edited in place; observers receive only the snapshots that updateDefaultShapes
     * posts.
     */
    private val defaultShapeList = mutableListOf<BarcodeShape>()

    private val mutableAnimalShapes = MutableLiveData<List<BarcodeShape>>()
    val animalShapes: LiveData<List<BarcodeShape>> get() = mutableAnimalShapes
    private val animalShapeList = mutableListOf<BarcodeShape>()

    /**
     * Read from the use case on every access, not from the list, so it reflects the last value
     * passed to setOn.
     */
    val isDogLocked: Boolean get() = setBarcodeShapeUseCase.isOn()

    init {
        defaultShapeList.add(
            BarcodeShape(type = BarcodeShapeType.DEFAULT)
        )
        animalShapeList.addAll(
            listOf(
                BarcodeShape(type = BarcodeShapeType.PIG),
                BarcodeShape(type = BarcodeShapeType.COW),
                BarcodeShape(type = BarcodeShapeType.SHEEP),
                BarcodeShape(type = BarcodeShapeType.HIPPO),
                BarcodeShape(type = BarcodeShapeType.KOALA),
                BarcodeShape(type = BarcodeShapeType.DOG),
            )
        )
        // Applies the stored lock flag to the dog entry, which writes the same value back through
        // setOn and posts the animal list.
        setDogLocked(setBarcodeShapeUseCase.isOn())
        // Restore the stored shape selection
        when (setBarcodeShapeUseCase.getLimit()) {
            // A stored code matching none of these types selects nothing, so every shape stays
            // unselected.
            BarcodeShapeType.DEFAULT.typeCode -> selectShape(BarcodeShapeType.DEFAULT)
            BarcodeShapeType.PIG.typeCode -> selectShape(BarcodeShapeType.PIG)
            BarcodeShapeType.COW.typeCode -> selectShape(BarcodeShapeType.COW)
            BarcodeShapeType.SHEEP.typeCode -> selectShape(BarcodeShapeType.SHEEP)
            BarcodeShapeType.HIPPO.typeCode -> selectShape(BarcodeShapeType.HIPPO)
            BarcodeShapeType.KOALA.typeCode -> selectShape(BarcodeShapeType.KOALA)
            BarcodeShapeType.DOG.typeCode -> selectShape(BarcodeShapeType.DOG)
        }
    }

    fun updateDefaultShapes() {
        // postValue delivers later on the main thread, and several posts before delivery collapse
        // into the last one; this is harmless because each post carries a full snapshot.
        mutableDefaultShapes.postValue(defaultShapeList.toList())
    }

    fun updateAnimalShapes() {
        mutableAnimalShapes.postValue(animalShapeList.toList())
    }

    /**
     * Both lists are updated, so choosing an animal clears the default shape's flag and the
     * reverse.
     */
    fun selectShape(barcodeShapeType: BarcodeShapeType) {
        updateSelection(defaultShapeList, barcodeShapeType)
        updateDefaultShapes()

        updateSelection(animalShapeList, barcodeShapeType)
        updateAnimalShapes()
    }

    fun setDogLocked(locked: Boolean) {
        animalShapeList.forEachIndexed { index, shape ->
            if (shape.type == BarcodeShapeType.DOG) {
                setBarcodeShapeUseCase.setOn(locked)
                // The dog entry is replaced with a copy carrying the new flag, and the list is
                // posted only if a dog entry exists.
                animalShapeList[index] = shape.copy(isLocked = locked)
                updateAnimalShapes()
            }
        }
    }

    /**
     * Marks the matching entry selected and all others unselected. setLimit runs only on a match,
     * so the pass over the default list with an animal type stores nothing.
     */
    fun updateSelection(list: MutableList<BarcodeShape>, type: BarcodeShapeType) {
        list.forEachIndexed { index, shape ->
            if (shape.type == type) {
                list[index] = shape.copy(isSelected = true)
                setBarcodeShapeUseCase.setLimit(type.typeCode)
            } else {
                list[index] = shape.copy(isSelected = false)
            }
        }
    }
}
