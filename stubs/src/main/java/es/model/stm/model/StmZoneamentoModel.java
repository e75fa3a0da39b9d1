// Stands in for the maker's library class es.model.stm.model.StmZoneamentoModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_zoneamento")
public class StmZoneamentoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idZoneamento;

    private String sigla;

    private String descricao;

    public Integer getIdZoneamento() {
        return idZoneamento;
    }

    public void setIdZoneamento(Integer idZoneamento) {
        this.idZoneamento = idZoneamento;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
